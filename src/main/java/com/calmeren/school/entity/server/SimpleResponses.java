/*
 * Models the server's basic reply: a code, a message and a data string. success() compares the
 * code with the success code. For a code that asks for a new login, or one that reports a parent
 * with no bound device, it also sends the app to the splash or student-assignment screen before
 * returning false.
 */
package com.calmeren.school.entity.server;

import android.text.TextUtils;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.utils.manager.RouterManager;

import school.entity.enums.ErrorCode;

/**
 * 对应服务器返回的基础数据
 */
public class SimpleResponses {

    /**
     * 返回码
     */
    private String code;

    /**
     * 返回消息
     */
    private String msg;

    /**
     * 返回携带的数据
     */
    private String data;

    public SimpleResponses() {
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        // A null message is replaced by an empty string and stored, so callers can show it without
        // a null check.
        if (msg == null) {
            msg = "";
        }
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean success() {
        if (!TextUtils.isEmpty(code)
                && code.equals(ErrorCode.SUCCESS.getCode())) {
            return true;
        }

        // Only a null code stops here. An empty code falls through to the routing checks below and
        // then returns false.
        if (code == null) {
            return false;
        }

        // 需要重新登录
        if (code.equals(ErrorCode.NEED_LOGIN.getCode())) {
            RouterManager.navigationOnlyOne("/school/activity/splash");
        }

        // 需要重新分配学生
        if (code.equals(ErrorCode.PARENT_DOES_NOT_BIND_DEVICE.getCode())
                && MyApplication.user.getUserType() != User.UserType.TEACHER) {
            RouterManager.navigationOnlyOne("/school/activity/assignStudent");
        }

        return false;
    }

    public SimpleResponses(ErrorCode errorCode) {
        this.code = errorCode.getCode();
        this.msg = errorCode.getMsg();
    }
}
