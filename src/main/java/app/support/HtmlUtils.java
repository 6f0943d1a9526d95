/*
 * Static HTML helpers: one rewrites every img element through a jsoup parse, the other tests a
 * string for a doctype marker.
 */
package app.support;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * html 处理工具
 */
public class HtmlUtils {

    /**
     * 标准化内容中的图片文件
     */
    static public String resizeImages(String html) {
        Document doc = Jsoup.parse(html);
        for (Element img : doc.select("img")) {
            // Setting style this way replaces any style the img already had; Jsoup.parse also
            // wraps a fragment in html, head and body, so a whole document comes back.
            img.attr("style", "width:100%");
            img.attr("height", "auto");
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
        // Only the exact, case-sensitive doctype text counts, so a bare fragment returns false.
        return html.contains("<!DOCTYPE html>");
    }

}
