/*
 * An empty base for the file module's APIs that adds nothing beyond ApiBase.
 */
package app.api.file;

import app.api.ApiBase;

public class FileApiBase extends ApiBase {
}
