package app.api.user;

import app.api.ApiBase;

/**
 * 用户相关接口的基类
 */
public abstract class UserApiBase extends ApiBase {
}
