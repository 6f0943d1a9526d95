package com.calmeren.school.entity.bean;

/**
 * Every feature starts disabled until its flag is set true.
 */
public class ShowMessageFragmentFunction {
    // App 消息页,统计功能
    public boolean statisticEnable = false;
    // App 消息页,评论功能
    public boolean commentEnable = false;
    // App 消息页,批量删除启用确认按钮
    public boolean confirmEnable = false;
    // App 消息页,批量删除
    public boolean deleteEnable = false;

}
