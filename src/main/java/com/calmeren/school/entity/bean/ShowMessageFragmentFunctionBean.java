package com.calmeren.school.entity.bean;

/**
 * Implementers choose which message-page features are switched on.
 */
public interface ShowMessageFragmentFunctionBean {
    /**
     * 获取碎片消息容器中 显示的功能
     * @return 功能
     */
    ShowMessageFragmentFunction getShowMessageFragmentFunction();
}
