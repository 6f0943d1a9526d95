/*
 * Detail screen for one leave record, built from reusable child fragments fetched by router path:
 * applicant, time range, reason, attachments, status and disagree reason. leave must be set before
 * initDialogs, because the children are filled from it there. initViews then needs those children,
 * places them into their containers and hides sections based on the record. Revoke goes through a
 * confirmation dialog to leavePresenter.cancelLeave. The presenter reports back through the
 * LeaveRecordView methods, most of which delegate to LeaveHelper.
 */
package com.calmeren.school.ui.app.fragment.leave;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.Leave;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.presenter.school.LeavePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.ContentFragment;
import com.calmeren.school.ui.utils.fragment.TimeFrameFragment;
import com.calmeren.school.ui.utils.fragment.TitleFragment;
import com.calmeren.school.ui.utils.fragment.show.FileFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.academic.LeaveHelper;
import app.view.academic.LeaveRecordView;

/**
 * 查看请假记录的界面
 */
@Route(path = "/school/fragment/app/showLeave")
public class ShowLeaveFragment extends AppFragment implements LeaveRecordView {

  /**
   * Starts as an empty Leave so the getters have an object; the opener replaces it before the
   * fragment is shown.
   */
  public Leave leave = new Leave();
  /**
   * The presenter is given this view, so its results arrive in the LeaveRecordView callbacks
   * below.
   */
  public LeavePresenter leavePresenter = new LeavePresenter(this);
  @BindView(R.id.fl_file)
  public FrameLayout flFile;
  @BindView(R.id.fl_disagree)
  public FrameLayout flDisagree;
  /**
   * Two title children are requested through separate getFragment calls, one for the applicant row
   * and one for the status row.
   */
  public TitleFragment personFragment, statusFragment;
  public TimeFrameFragment timeFragment;
  public ContentFragment reasonFragment, disagreeFragment;
  public FileFragment fileFragment;
  @BindView(R.id.btn_revoke)
  public AppCompatButton btnRevoke;

  /**
   * Runs only after the user confirms in onBtnRevokeClicked.
   */
  private void requestLeave() {
    leavePresenter.cancelLeave(leave);
  }

  @Override
  public void showLeaveRecord(Leave res) {
    LeaveHelper.showLeave(this, res);
  }

  @Override
  public void onLeaveSaved() {
    LeaveHelper.refreshLeaves(this);
  }

  @Override
  public void showLeaveRecords(Page res) {
    LeaveHelper.showLeavePage(this, res);
  }

  @Override
  public void clearLeaves() {
    LeaveHelper.hideLeaves(this);
  }

  @Override
  public void showLeaveDetail(Leave res) {
    // Hides revoke and refreshes only the status row from res; the other rows keep what
    // initDialogs set.
    btnRevoke.setVisibility(View.GONE);
    statusFragment.setTextsAndRefresh(null, res.getStatus().getMsg(appActivity));
  }

  @Override
  public void initDialogs() {
    super.initDialogs();
    personFragment = (TitleFragment) RouterManager.getFragment("/school/fragment/utils/title");
    personFragment.updateTexts(getString(R.string.leave_people), leave.getLeavePerson().getMsg(appActivity));

    timeFragment = (TimeFrameFragment) RouterManager.getFragment("/school/fragment/utils/timeFrame");
    timeFragment.titleText = getString(R.string.tips_leave_time);
    // Time range is display-only: clicks and the simple mode are both turned off.
    timeFragment.timeFrame = leave.getTimeFrame();
    timeFragment.timeClickable = false;
    timeFragment.simpleVisible = false;

    reasonFragment = (ContentFragment) RouterManager.getFragment("/school/fragment/utils/content");
    // Reason row shows the leave type's localized message together with the reason text.
    reasonFragment.updateTexts(getString(R.string.hint_leave_reason), leave.getType().getMsg(appActivity), leave.getReason(), null);

    fileFragment = (FileFragment) RouterManager.getFragment("/school/fragment/utils/file");
    // Attachment URLs; initViews hides fl_file when this list is empty, and it must not be null
    // there.
    fileFragment.urls = leave.appendixUrl;

    statusFragment = (TitleFragment) RouterManager.getFragment("/school/fragment/utils/title");
    statusFragment.updateTexts(getString(R.string.hint_leave_status), leave.getStatus().getMsg(appActivity));

    disagreeFragment = (ContentFragment) RouterManager.getFragment("/school/fragment/utils/content");
    // Disagree reason row; its container is hidden in initViews when the reason is null or empty.
    disagreeFragment.updateTexts(getString(R.string.leave_disagree_reason), null, leave.getDisagreeReason(), null);
  }

  @Override
  public void initViews() {
    super.initViews();
    // Each child goes into its own container, and each field is non-null only after initDialogs
    // has run.
    replaceChildFragment(R.id.fl_person, personFragment);
    replaceChildFragment(R.id.fl_time, timeFragment);
    replaceChildFragment(R.id.fl_reason, reasonFragment);
    replaceChildFragment(R.id.fl_file, fileFragment);
    replaceChildFragment(R.id.fl_status, statusFragment);
    replaceChildFragment(R.id.fl_disagree, disagreeFragment);

    // TextUtils.isEmpty treats both null and "" as empty, so either hides the section.
    flDisagree.setVisibility(TextUtils.isEmpty(leave.getDisagreeReason()) ? View.GONE : View.VISIBLE);
    // Revoke is offered only while the status is WAIT.
    btnRevoke.setVisibility(leave.getStatus() == Leave.Status.WAIT ? View.VISIBLE : View.GONE);
    flFile.setVisibility(leave.appendixUrl.size() > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_show_leave;
  }

  @OnClick(R.id.btn_revoke)
  public void onBtnRevokeClicked() {
    // A confirmation comes first; requestLeave runs only if the user accepts.
    showQuestion(getString(R.string.tips_confirm_revoke_leave), this::requestLeave);
  }
}
