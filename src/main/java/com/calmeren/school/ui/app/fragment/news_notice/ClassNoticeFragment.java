/*
 * Lists class notices by giving NewsNoticeFragment the notice item layout and a ClassNoticeApi
 * model; the base class does the loading, paging and detail handling.
 */
package com.calmeren.school.ui.app.fragment.news_notice;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;

import i.v.a.e.message.ClassNoticeApi;
import i.v.a.e.message.NewsApiBase;

@Route(path = "/school/fragment/app/classNotice")
public class ClassNoticeFragment extends NewsNoticeFragment {

    @Override
    public int getItemLayout() {
        return R.layout.item_text_app_notice;
    }

    @Override
    public NewsApiBase createListModel() {
        return new ClassNoticeApi();
    }
}
