/*
 * Shows the signed-in user's name and phone number and lets the user change the name through an
 * input dialog. initViews and edit both repaint the two text views from MyApplication.user.
 * onStart opens the name dialog and a prompt whenever the stored name is empty. In the dialog, the
 * input callback writes the trimmed text into the user's otherData. The positive button then saves
 * that same object through the parent or teacher presenter, chosen by user type.
 */
package com.calmeren.school.ui.main.fragment.utils;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.idl.face.platform.ui.widget.CircleImageView;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Parent;
import com.calmeren.school.entity.people.Teacher;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.presenter.school.ParentPresenter;
import com.calmeren.school.presenter.school.TeacherPresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import app.view.academic.EditableView;
import app.view.academic.ParentView;
import app.view.academic.TeacherHelper;
import app.view.academic.TeacherListView;
import app.view.academic.TeacherView;
import app.ui.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * @description 个人信息 fragment
 */
@Route(path = "/school/fragment/userInform")
public class UserInformFragment extends BaseFragment implements TeacherListView, EditableView {

    @BindView(R.id.img_icon) public CircleImageView imgIcon; // 头像
    @BindView(R.id.tv_name) public TextView tvName; // 姓名
    @BindView(R.id.tv_phone_number) public TextView tvPhoneNumber; // 手机号码

    // MVP
    public TeacherView teacherPresenter = new TeacherPresenter(this);
    /**
     * Both presenters are created up front with this fragment as their view, and the user type at
     * save time decides which one is used.
     */
    public ParentView parentPresenter = new ParentPresenter(this);

    /**
     * Casts otherData to Parent or Teacher to match the user type, and any other user type saves
     * nothing; it returns null because this Java lambda stands in for a Kotlin function returning
     * Unit.
     */
    public final Function1<MaterialDialog, Unit> createProfileCallback() {
        return dialog -> {
            switch (MyApplication.user.getUserType()) {
                case PARENT: {
                    parentPresenter.saveParent((Parent) MyApplication.user.getOtherData());
                    break;
                }
                case TEACHER: {
                    teacherPresenter.saveTeacher((Teacher) MyApplication.user.getOtherData());
                    break;
                }
            }
            return null;
        };
    }

    public final void showUserInfo() {
        // The name is read from otherData, but the phone number is read from the user object
        // itself.
        tvName.setText(MyApplication.user.getOtherData().getName());
        tvPhoneNumber.setText(MyApplication.user.getPhoneNumber());
    }

    public final Function2<MaterialDialog, CharSequence, Unit> createNameInputCallback() {
        return (dialog, input) -> {
            // Stores the trimmed input, e.g. "  Ann " becomes "Ann"; this changes only the
            // in-memory user, and saving happens in createProfileCallback.
            MyApplication.user.getOtherData().setName(input.toString().trim());
            return null;
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_inform;
    }

    @Override
    public void edit() {
        // 显示数据
        showUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 先初始化名字
        if (TextUtils.isEmpty(MyApplication.user.getOtherData().getName()))
            // 没名字 弹出对话框
        {
            onTvNameClicked();
            showCount(R.string.tips_perfect_inform);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // 显示开始的用户信息
        showUserInfo();
    }

    @Override
    public void showTeacherList(Page page) {
        TeacherHelper.showTeacherListPage(this, page);
    }

    @OnClick(R.id.img_icon)
    public void onImgIconClicked() {
    }

    @OnClick(R.id.tv_name)
    public void onTvNameClicked() {
        // 创建对话框
        MaterialDialog dialog = DialogUtils.createDialog(activity,
                R.string.hint_edit_name);
        // 创建确认与取消对话框
        // Cancel only closes the dialog. Nothing is written to the user.
        dialog.negativeButton(R.string.hint_cancel, null,
                p -> null);
        // 添加输入对话框
        DialogInputExtKt.input(dialog, tvName.getText()
                        .toString(),
                null, null, null, 1, null,
                true, false, createNameInputCallback());
        // With waitForPositiveButton true and allowEmpty false, the input callback runs only on
        // this button, which stays disabled while the field is empty; the current name is passed
        // as the hint, and this button's callback then saves the updated otherData.
        dialog.positiveButton(R.string.hint_yes, null, createProfileCallback());
        // 展示对话框
        dialog.show();
    }

    @OnClick(R.id.tv_phone_number)
    public void onTvPhoneNumberClicked() {
    }
}
