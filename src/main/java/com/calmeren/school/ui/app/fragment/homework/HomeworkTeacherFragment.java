/*
 * Teacher version of the homework list. It adds a menu item for creating homework and sends taps
 * on unsent items to the editor instead of the read-only view. Loading and paging are inherited
 * unchanged, and for a teacher requestData sends no student.
 */
package com.calmeren.school.ui.app.fragment.homework;

import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.Homework;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import school.entity.enums.SendStatus;

/**
 * 老师的作业：列表和新建
 */
@Route(path = "/school/fragment/app/homeworkTeacher")
public class HomeworkTeacherFragment extends HomeworkStudentFragment {

    @Override
    public void initViews() {
        super.initViews();
        // Set after super.initViews so the add menu is back in place each time the list is shown
        // again.
        appActivity.menuResId = R.menu.menu_add;
    }

    /**
     * Homework already sent opens read-only, and unsent homework opens the editor.
     */
    @Override
    public BaseFragment createDetailFragment(TextListFragment textList) {
        Homework homework = (Homework) textList.selectionState.value;
        // Any status other than HAS_SEND, including null, leads to the editor.
        if (homework.getSendType() == SendStatus.HAS_SEND) {
            return super.createDetailFragment(textList);
        }
        InsertHomeworkFragment fragment = (InsertHomeworkFragment) RouterManager.getFragment("/school/fragment/app/insertHomework");
        // setTextBean fills the editor from this homework; when the homework has an id, saving
        // updates it instead of creating a new one.
        fragment.setTextBean(homework);
        return fragment;
    }

    /**
     * Opens a blank editor with no delete button and every class of the teacher offered.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add) {
            InsertHomeworkFragment fragment = (InsertHomeworkFragment) RouterManager.getFragment("/school/fragment/app/insertHomework");
            fragment.showDelete = false;
            // A new editor holds an empty Homework with no id, so saving it creates a new
            // homework.
            fragment.setClassList(MyApplication.user.getOtherData().classes);
            appActivity.showFragment(fragment, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
