package app.support;

import android.text.TextUtils;

import m.c.a;

/**
 * html 处理工具
 */
public class HtmlUtils {

    /**
     * 标准化内容中的图片文件
     */
    static public String resizeImages(String html) {
        m.c.f.f_2 doc = a.a(html);
        for (m.c.f.h_2 img : doc.S("img")) {
            img.O("style", "width:100%");
            img.O("height", "auto");
        }
        return doc.toString();
    }

    /**
     * 判断字符串是否是 html
     */
    static public boolean isHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return false;
        }
        // Only the exact, case-sensitive doctype counts. Fragments or a lowercase doctype return
        // false.
        return html.contains("<!DOCTYPE html>");
    }

}
