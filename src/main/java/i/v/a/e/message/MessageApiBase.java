/*
 * Empty abstract layer between ApiBase and the message-module request classes.
 */
package i.v.a.e.message;

import app.api.ApiBase;

public abstract class MessageApiBase extends ApiBase {
}
