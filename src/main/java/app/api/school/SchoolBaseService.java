package app.api.school;

import app.api.ApiBase;

/**
 * 与school相关的服务
 */
public abstract class SchoolBaseService extends ApiBase {
}
