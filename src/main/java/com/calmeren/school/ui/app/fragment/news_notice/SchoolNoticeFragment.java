/*
 * Lists school notices by giving NewsNoticeFragment the notice item layout and a SchoolNoticeApi
 * model; loading, paging and opening details all happen in the base class.
 */
package com.calmeren.school.ui.app.fragment.news_notice;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;

import i.v.a.e.message.NewsApiBase;
import i.v.a.e.message.SchoolNoticeApi;

@Route(path = "/school/fragment/app/schoolNotice")
public class SchoolNoticeFragment extends NewsNoticeFragment {

    @Override
    public int getItemLayout() {
        return R.layout.item_text_app_notice;
    }

    @Override
    public NewsApiBase createListModel() {
        return new SchoolNoticeApi();
    }
}
