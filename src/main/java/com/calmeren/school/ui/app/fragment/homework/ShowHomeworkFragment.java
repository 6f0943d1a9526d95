/*
 * Read view of one homework on top of ShowMessageFragment, with a delete menu item when the
 * function allows it. The homework passed to updateData is kept so that delete can send it to the
 * presenter. onHomeworkDeleted then leaves the screen.
 */
package com.calmeren.school.ui.app.fragment.homework;

import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.Homework;
import com.calmeren.school.presenter.school.HomeworkPresenter;
import com.calmeren.school.ui.app.fragment.ShowMessageFragment;

import app.view.academic.HomeworkView;

/**
 * 查看作业：家长确认已读，老师查看阅读统计或删除
 */
@Route(path = "/school/fragment/app/showHomework")
public class ShowHomeworkFragment extends ShowMessageFragment implements HomeworkView {
    public Homework homework = new Homework();
    /**
     * Built with this fragment as the view, so the presenter's answers arrive in
     * onHomeworkDeleted.
     */
    public HomeworkPresenter homeworkPresenter = new HomeworkPresenter(this);

    @Override
    public void initViews() {
        super.initViews();
        // The delete menu appears only when the function allows deletion.
        if (function.deleteEnable) {
            appActivity.menuResId = R.menu.menu_delete;
        }
    }

    /**
     * A push opens this screen with no bean; the homework then comes through setBean.
     */
    @Override
    public void updateData(Text text, TextBean data) {
        super.updateData(text, data);
        if (data instanceof Homework) {
            // Any other bean type leaves the current homework as it was, which at first is an
            // empty Homework.
            this.homework = (Homework) data;
        }
    }

    /**
     * Deleted: leaves the screen once the prompt is dismissed.
     */
    @Override
    public void onHomeworkDeleted() {
        showPrompt(getString(R.string.tips_success_operate), activity::onBackPressed);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_delete) {
            // Only the confirm action of the picker calls the presenter, so dismissing the picker
            // deletes nothing.
            showPicker(item.getTitle().toString(), getString(R.string.tips_confirm_operate), () -> homeworkPresenter.removeHomework(homework));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
