/*
 * Teacher variant of the leave detail screen, adding an approval panel (llTeacher) that is shown
 * only when the status is WAIT_ME_APPROVAL. Agree asks for confirmation and then calls
 * leavePresenter.agreeLeave. Disagree opens an input dialog that writes the typed text into
 * leave's disagree reason, and its positive button sends disagreeLeave for that same object. The
 * overridden callbacks hide the panel and redraw the status, and clearLeaves also reveals the
 * disagree reason, all read from the local leave field.
 */
package com.calmeren.school.ui.app.fragment.leave;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.Leave;

import app.ui.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 展示教师的请假页面
 */
@Route(path = "/school/fragment/app/showLeaveTeacher")
public class ShowLeaveTeacherFragment extends ShowLeaveFragment {

  @BindView(R.id.btn_agree)
  public AppCompatButton btnAgree;
  @BindView(R.id.btn_disagree)
  public Button btnDisagree;
  @BindView(R.id.ll_teacher)
  public LinearLayout llTeacher;

  @Override
  public void clearLeaves() {
    // Hides the panel, forces the disagree section visible and redraws status and reason from the
    // current leave.
    llTeacher.setVisibility(View.GONE);
    flDisagree.setVisibility(View.VISIBLE);
    statusFragment.setTextsAndRefresh(null, leave.getStatus().getMsg(appActivity));
    disagreeFragment.updateAndRefresh(null, null, leave.getDisagreeReason(), null);
  }

  @Override
  public void onLeaveSaved() {
    // Hides the panel and redraws only the status row.
    llTeacher.setVisibility(View.GONE);
    statusFragment.setTextsAndRefresh(null, leave.getStatus().getMsg(appActivity));
  }

  private void onAgreeConfirmed() {
    leavePresenter.agreeLeave(leave);
  }

  @OnClick(R.id.btn_agree)
  public void onBtnAgreeClicked() {
    showQuestion(getString(R.string.tips_confirm_operate), this::onAgreeConfirmed);
  }

  /**
   * leave here is the object captured by createDisagreeListener, which is the field's value when
   * the dialog was built.
   */
  private Unit onDisagreeConfirmed(Leave leave, MaterialDialog dialog) {
    leavePresenter.disagreeLeave(leave);
    return null;
  }

  public final Function1<MaterialDialog, Unit> createDisagreeListener(Leave leave) {
    return d -> onDisagreeConfirmed(leave, d);
  }

  public final Function2<MaterialDialog, CharSequence, Unit> createReasonListener() {
    // Invoked by the input dialog with the current text; onReasonInput stores it on the field
    // leave.
    return (d, txt) -> onReasonInput(d, txt);
  }

  private Unit onReasonInput(MaterialDialog d, CharSequence txt) {
    // With waitForPositiveButton false, this runs as the text changes, so the reason is already on
    // leave when the positive button fires.
    leave.setDisagreeReason(txt.toString());
    return null;
  }

  @OnClick(R.id.btn_disagree)
  public void onBtnDisagreeClicked() {
    MaterialDialog dialog = DialogUtils.createDialog(appActivity, R.string.tips_disagree);
    // The positive button reads the reason already stored on leave, because the input callback has
    // written it before this runs.
    dialog.positiveButton(R.string.hint_yes, null, createDisagreeListener(leave));
    dialog.negativeButton(R.string.hint_cancel, null, null);
    // allowEmpty is false, so the dialog does not accept an empty reason.
    DialogInputExtKt.input(dialog, getString(R.string.tips_disagree) + getString(R.string.inform_reason),
      null, null, null, 1,
      null, false, false, createReasonListener()
    );
    dialog.show();
  }

  @Override
  public void initDialogs() {
    super.initDialogs();
  }

  @Override
  public void initViews() {
    super.initViews();
    // Runs after super.initViews, so the parent's visibility rules apply first; the panel appears
    // only for WAIT_ME_APPROVAL.
    llTeacher.setVisibility(leave.getStatus() == Leave.Status.WAIT_ME_APPROVAL ? View.VISIBLE : View.GONE);
  }

  @Override
  public int getLayoutId() {
    // This layout must also contain every view id the parent binding requires, since that binding
    // runs first.
    return R.layout.fragment_show_leave_teacher;
  }
}
