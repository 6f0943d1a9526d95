package app.api.device;

import app.api.ApiBase;

/**
 * 设备模块 Api接口 统一接口
 */
public abstract class DeviceApiBase extends ApiBase {
}
