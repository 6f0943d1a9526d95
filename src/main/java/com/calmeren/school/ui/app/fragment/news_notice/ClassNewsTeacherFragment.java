/*
 * Teacher's view of class news: the same list as ClassNewsFragment, but it shows an add menu, and
 * items that are not yet sent open in the editor.
 */
package com.calmeren.school.ui.app.fragment.news_notice;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;

/**
 * 老师推送数据
 */
@Route(path = "/school/fragment/app/classNewsTeacher")
public class ClassNewsTeacherFragment extends ClassNewsFragment {

    @Override
    public void initViews() {
        super.initViews();
        // The add item in this menu is handled by NewsNoticeFragment.onOptionsItemSelected, which
        // opens a blank editor.
        appActivity.menuResId = R.menu.menu_add;
    }

    @Override
    public BaseFragment createDetailFragment(TextListFragment fragment) {
        return chooseDetailFragment(fragment);
    }
}
