/*
 * Groups three callbacks for function items: supplying FunctionShow display data, binding a custom
 * item view to a BaseViewHolder, and handling preference clicks.
 */
package com.calmeren.school.entity.bean;

import androidx.preference.Preference;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 功能
 */
public interface Function {
    /**
     * 配置显示内容
     */
    public interface Show{
        FunctionShow getFunctionShow();
    }

    /**
     * 自定义 item 视图
     */
    public interface ViewConvert{
        void convert(BaseViewHolder helper, Function.Show item);
    }

    /**
     * 监听
     */
    public interface Listener {
        boolean onPreferenceTreeClick(Preference preference);
    }
}
