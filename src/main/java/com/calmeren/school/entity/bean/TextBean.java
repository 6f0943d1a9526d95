package com.calmeren.school.entity.bean;

import android.content.Context;

/**
 * Text implements this by returning itself.
 */
public interface TextBean {

    /**
     * 获取 Text
     * @param context 上下文
     */
    Text getText(Context context);
}
