/*
 * Teacher's leave list, filtered by an approval status that starts at WAIT_ME_APPROVAL and can be
 * changed from a single-choice dialog opened by the change menu item. Each status change, clear or
 * save replaces requestPage with a new RequestPage(10) and then calls reload. reload asks
 * leavePresenter for that page with the current status. Tapping a row opens the teacher detail
 * screen through the router and passes it the selected Leave.
 */
package com.calmeren.school.ui.app.fragment.leave;

import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.Leave;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.DialogUtils;
import app.view.academic.LeaveHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * 教师的请假界面
 */
@Route(path = "/school/fragment/app/leaveTeacher")
public class LeaveTeacherFragment extends LeaveFragment {

  /**
   * Status filter sent with every reload; the dialog changes it, and the dialog's preselected row
   * is derived from it.
   */
  public Leave.Status status = Leave.Status.WAIT_ME_APPROVAL;

  public final Function3<MaterialDialog, Integer, CharSequence, Unit> createStatusListener() {
    return this::onStatusSelected;
  }

  public final void showStatusDialog() {
    List<String> list = Leave.Status.getMsgList(appActivity);
    MaterialDialog dialog = DialogUtils.createDialog(appActivity, getString(R.string.hint_leave_status), null);
    dialog.negativeButton(R.string.hint_cancel, null, null);
    // The chosen row index is mapped back through Leave.Status.values(), so getMsgList must list
    // messages in that enum order. The preselected row is found by matching the current status's
    // localized message in the same list.
    DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, list, null, list.indexOf(status.getMsg(appActivity)), false, createStatusListener());
    dialog.show();
  }

  private Unit onStatusSelected(MaterialDialog dialog, Integer index, CharSequence seq) {
    // Index 0 selects values()[0], index 1 selects values()[1], and so on.
    status = Leave.Status.values()[index];
    dialog.dismiss();
    // requestPage is replaced before reload because reload reads it; otherwise paging would carry
    // over from the previous filter.
    requestPage = new RequestPage(10);
    reload();
    return null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the change item is handled here; every other item, such as add, falls through to the
    // parent.
    if (item.getItemId() != R.id.menu_item_change) {
      return super.onOptionsItemSelected(item);
    }
    showStatusDialog();
    return true;
  }

  @Override
  public void clearLeaves() {
    LeaveHelper.hideLeaves(this);
    requestPage = new RequestPage(10);
    reload();
  }

  @Override
  public void reload() {
    leavePresenter.loadLeavePage(requestPage, status, null);
  }

  @Override
  public void showLeaveDetail(TextListFragment fragment) {
    // The route must resolve to ShowLeaveTeacherFragment, and the selected row's value must be a
    // Leave, or these casts fail.
    ShowLeaveFragment showFragment = (ShowLeaveTeacherFragment) RouterManager.getFragment("/school/fragment/app/showLeaveTeacher");
    showFragment.leave = (Leave) fragment.selectionState.value;
    appActivity.showFragment(showFragment, true);
  }

  @Override
  public void onLeaveSaved() {
    LeaveHelper.refreshLeaves(this);
    requestPage = new RequestPage(10);
    reload();
  }

  @Override
  public void initViews() {
    super.initViews();
    // Switches the host activity's menu to one whose change item is handled in
    // onOptionsItemSelected.
    appActivity.menuResId = R.menu.menu_add_change;
  }
}
