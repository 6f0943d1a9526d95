/*
 * Row model for multi-type text lists: title, summary, content, extra fields, attachments, and
 * icon, sign and colour settings, with getItemType choosing the view type. The icon defaults to
 * FIRST_WORD unless a constructor or caller picks another IconType. The word background colour is
 * taken lazily from a palette cycle shared by all Text objects, so items get colours in the order
 * they are first asked. A Text is its own TextBean, which is how findText searches lists, and
 * clone copies it through a JSON round trip.
 */
package com.calmeren.school.entity.bean;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.support.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Text implements TextBean, MultiItemEntity {
    public enum  IconType{
        /** 0.不显示 */
        NOT_SHOW(0),
        /** 1.显示title第一个文字 */
        FIRST_WORD(1),
        /** 2.显示 word */
        WORD(2),
        /** 3.显示 imgUrl */
        IMG_URL(3),
        /** 4.显示 imgResId */
        IMG_RES(4),
        /** 5.生成一个纯色icon */
        SOLID_COLOR(5);

        private int value;

        IconType(int value) {
            this.value = value;
        }
    }

    public String title;
    public String summary;
    public String content;
    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;
    public int extra1BackgroundColor = -1;
    public int extra4Icon = -1;
    /** 带文件的时候,显示文件 */
    public List<String> appendixFileList = new ArrayList<>();


    public int itemType;
    public String id;
    public String rightTips;
    public int imgResId;
    public String imgUrl;
    public IconType iconType = IconType.FIRST_WORD;
    /**
     * -1 means not yet chosen; opaque white is also -1 as an ARGB int, so setting it gets replaced
     * on the next read.
     */
    private int wordBackgroundColor = -1;
    public IconType signType = IconType.NOT_SHOW;
    public int summaryColor = Color.GRAY;
    public int signColor = -1;
    /** title背景颜色 */
    public int titleBackgroundColor = -1;
    public String word;
    public boolean imgGone = true;

    /**
     * 根据条件 获取 Text 形式为：title
     *  @param context 上下文 用于获取字符串
     *  @param textBeanList Text 列表 用于查找 Text
     *  @param cond 查找条件 title
     */
    public static Text findText(Context context, List<? extends TextBean> textBeanList, String cond) {
        // Null cond gives null, and textBeanList must be non-null. The first bean whose title
        // equals cond wins, and a null title never matches; on a match getText is called again and
        // that second result is returned.
        if (cond == null) return null;
        for (TextBean textBean : textBeanList) {
            if (cond.equals(textBean.getText(context).title)) {
                return textBean.getText(context);
            }
        }
        return null;
    }

    /**
     * Zero unless itemType is set; the multi-type adapter uses it to pick the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getWordBackgroundColor() {
        // The first read takes the next palette colour and keeps it; e.g. with the shared index at
        // 3, this Text gets MATERIAL[3] and the index moves to 4.
        if (wordBackgroundColor == -1) {
            wordBackgroundColor = ColorGenerator.getColor();
        }
        return wordBackgroundColor;
    }

    public void setWordBackgroundColor(int wordBackgroundColor) {
        this.wordBackgroundColor = wordBackgroundColor;
    }

    public static class ColorGenerator {
        public static final List<Integer> MATERIAL = Arrays.asList(
                0xFFE57373,
                0xFFF06292,
                0xFFBA68C8,
                0xFF9575CD,
                0xFF7986CB,
                0xFF64B5F6,
                0xFF4FC3F7,
                0xFF4DD0E1,
                0xFF4DB6AC,
                0xFF81C784,
                0xFFAED581,
                0xFFFF8A65,
                0xFFD4E157,
                0xFFFFD54F,
                0xFFFFB74D,
                0xFFA1887F,
                0xFF90A4AE
        );
        /** 不可以超过 {@link #MATERIAL} 长度 */
        public static int colorIndex = 0;

        /**
         * One static index shared by every Text and advanced on each call. It wraps modulo size:
         * with 17 colours it runs 0..16, then back to 0.
         */
        public static int getColor() {
            int item = MATERIAL.get(colorIndex);
            colorIndex++;
            colorIndex = colorIndex % MATERIAL.size();
            return item;
        }
    }


    // 克隆对象
    @Override
    public Text clone() {
        // Serialising and parsing back builds a new object with new lists, so appendixFileList is
        // not shared with the original.
        String gsonString = JsonUtils.getInstance().getGson().toJson(this);
        Text text = JsonUtils.getInstance().getGson().fromJson(gsonString, Text.class);
        return text;
    }

    public Text() {
    }

    public Text(String title) {
        this.title = title;
    }

    public Text(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }

    /**
     * Switches the icon to IMG_RES so imgResId is shown instead of the first-word icon.
     */
    public Text(String title, int imgResId) {
        this.title = title;
        this.iconType = IconType.IMG_RES;
        this.imgResId = imgResId;
    }


    public Text(String title, String summary, String content) {
        this.title = title;
        this.summary = summary;
        this.content = content;
    }

    public Text(String title, String summary, String content, String rightTips) {
        this.title = title;
        this.summary = summary;
        this.content = content;
        this.rightTips = rightTips;
    }

    /**
     * The iconType given here overrides the FIRST_WORD default.
     */
    public Text(String title, String summary, String content, String rightTips, IconType iconType) {
        this.title = title;
        this.summary = summary;
        this.content = content;
        this.rightTips = rightTips;
        this.iconType = iconType;
    }

    public Text(String title, String summary, IconType iconType) {
        this.title = title;
        this.summary = summary;
        this.iconType = iconType;
    }


    /**
     * Returns itself and ignores context, so a List<Text> can be passed straight to findText.
     */
    @Override
    public Text getText(Context context) {
        return this;
    }
}
