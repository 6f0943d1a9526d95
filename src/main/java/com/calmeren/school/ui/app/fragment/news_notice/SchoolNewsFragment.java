/*
 * Lists school news by giving NewsNoticeFragment the news item layout and a SchoolNewsApi model;
 * loading, paging and opening details all happen in the base class.
 */
package com.calmeren.school.ui.app.fragment.news_notice;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;

import i.v.a.e.message.NewsApiBase;
import i.v.a.e.message.SchoolNewsApi;

/**
 * 学校信息
 */
@Route(path = "/school/fragment/app/schoolNews")
public class SchoolNewsFragment extends NewsNoticeFragment {

    @Override
    public int getItemLayout() {
        return R.layout.item_text_app_news;
    }

    @Override
    public NewsApiBase createListModel() {
        return new SchoolNewsApi();
    }
}
