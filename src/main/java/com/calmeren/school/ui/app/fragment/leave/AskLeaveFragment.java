/*
 * Collects a leave request from a type tag list, a time frame picker, a reason and uploaded files,
 * then submits it through LeavePresenter. The three child fragments are created in initDialogs and
 * placed in initViews. onBtnYesClicked checks the reason, then the time frame, then reads the type
 * and who is asking. The presenter confirms through showLeaveRecord, which leaves the screen.
 */
package com.calmeren.school.ui.app.fragment.leave;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.Leave;
import com.calmeren.school.presenter.school.LeavePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.TimeFrameFragment;
import com.calmeren.school.ui.utils.fragment.show.FileUploadFragment;
import com.calmeren.school.ui.utils.fragment.show.TagFragment;
import com.calmeren.school.utils.manager.RouterManager;
import com.google.android.material.textfield.TextInputEditText;

import app.view.academic.LeaveRecordView;

import java.util.Collections;

/**
 * 请假申请：类型、时间、原因和附件
 */
@Route(path = "/school/fragment/app/askLeave")
public class AskLeaveFragment extends AppFragment implements LeaveRecordView {

    @BindView(R.id.text_input_et_reason)
    public TextInputEditText textInputEtReason;
    @BindView(R.id.btn_yes)
    public AppCompatButton btnYes;

    public TagFragment typeFragment;
    public TimeFrameFragment timeFragment;
    public FileUploadFragment fileFragment;
    public LeavePresenter leavePresenter = new LeavePresenter(this);
    /**
     * Its type at creation decides which tag is preselected, and it stays the type when no tag
     * ends up selected.
     */
    public Leave leave = new Leave();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_leave;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // One type at a time, busy leave chosen at first.
        typeFragment = (TagFragment) RouterManager.getFragment("/school/fragment/utils/tag");
        typeFragment.maxSelectCount = 1;
        typeFragment.tags = Leave.Type.getMsgList(appActivity);
        // A Type's value is used as the tag position, and submit maps the position back through
        // Type.values(), so getMsgList must list the types in values() order.
        typeFragment.preselectedPositions = Collections.singletonList(leave.getType().value);

        timeFragment = (TimeFrameFragment) RouterManager.getFragment("/school/fragment/utils/timeFrame");
        timeFragment.range = TimeFrameFragment.TimeRange.FUTURE_WEEK;
        timeFragment.titleText = getString(R.string.tips_leave_time);

        // Its uploaded files become the appendix ids at submit time.
        fileFragment = (FileUploadFragment) RouterManager.getFragment("/school/fragment/utils/fileLoad");
    }

    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl_type, typeFragment);
        replaceChildFragment(R.id.fl_time, timeFragment);
        replaceChildFragment(R.id.fl_file, fileFragment);
    }

    /**
     * A parent asks for the selected student, a teacher for itself.
     */
    @OnClick(R.id.btn_yes)
    public void onBtnYesClicked() {
        // getText can return null on an EditText, so null is treated as an empty reason; trimming
        // also rejects a reason of only spaces.
        String reason = textInputEtReason.getText() == null ? "" : textInputEtReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showHint(getString(R.string.hint_input) + getString(R.string.hint_leave_reason));
            return;
        }
        // A false result stops the submit, and this method shows no hint of its own.
        if (!timeFragment.checkTimeFrame()) {
            return;
        }
        // With no tag selected, the leave keeps its current type.
        if (typeFragment.selectedPositions.size() > 0) {
            leave.setType(Leave.Type.values()[typeFragment.selectedPositions.get(0)]);
        }
        // Any user type other than TEACHER takes the student branch and needs a selected student,
        // or getId fails on null.
        if (MyApplication.user.getUserType() == User.UserType.TEACHER) {
            leave.setAskingPersonType(Leave.PersonType.STAFF);
            leave.setAskingUserId(MyApplication.user.getId());
        } else {
            leave.setAskingPersonType(Leave.PersonType.STUDENT);
            leave.setAskingUserId(MyApplication.user.getSelectStudent().getId());
        }
        // Start and end come from the time frame that passed the check above.
        leave.setBeginDate(timeFragment.timeFrame.startTime);
        leave.setEndDate(timeFragment.timeFrame.endTime);
        leave.setReason(reason);
        leave.appendixUrl = fileFragment.getAppendixIds();
        // The same leave object is reused, so a second tap after an error sends the updated fields
        // again.
        leavePresenter.askForLeave(leave);
    }

    /**
     * The request is stored: back to the list once the prompt is dismissed.
     */
    @Override
    public void showLeaveRecord(Leave leave) {
        showPrompt(getString(R.string.tips_success_operate), activity::onBackPressed);
    }
}
