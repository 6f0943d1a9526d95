/*
 * Display data for one function item, which is its own Function.Show; the icon comes from a
 * resource id unless an image URL is set.
 */
package com.calmeren.school.entity.bean;

/**
 * 配置 显示的 功能
 */
public class FunctionShow implements Function.Show {
    public int icon;
    public int unread;
    public String title;
    public String imgUrl;
    public Text.IconType iconType = Text.IconType.IMG_RES;
    @Override
    public FunctionShow getFunctionShow() {
        return this;
    }

    /**
     * Also switches iconType to IMG_URL; assigning imgUrl directly leaves it at IMG_RES.
     */
    public void setImgUrl(String imgUrl) {
        this.iconType = Text.IconType.IMG_URL;
        this.imgUrl = imgUrl;
    }

    public FunctionShow(String title, int icon, int unread) {
        this.title = title;
        this.icon = icon;
        this.unread = unread;
    }

    public FunctionShow() {
    }
}
