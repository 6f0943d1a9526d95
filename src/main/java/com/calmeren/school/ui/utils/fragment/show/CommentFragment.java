/*
 * Provides the like counter and comment thread for one NewsNotice: network work goes to a
 * LeaveView presenter, and comments appear in an embedded TextListFragment. initDialogs creates
 * that child list and loads the first page and the like count, and initViews then places the list
 * in fl_comment. The presenter reports back through the LeaveListView callbacks, which update the
 * counter or the child list. Loading and posting both branch on the user type, sending the
 * selected student for parents and none for teachers. Tapping one of your own comments in the list
 * offers to delete it.
 */
package com.calmeren.school.ui.utils.fragment.show;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.LeaveMessage;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.message.UserLeaveMessagePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.notice.LeaveListView;
import app.view.notice.LeaveView;
import school.view.callback.DialogCallback;
import app.ui.DialogUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * 点赞，评论，可复用功能模块
 */
@Route(path = "/school/fragment/utils/comment")
public class CommentFragment extends BaseFragment implements LeaveListView, OnLoadMoreListener {
  @BindView(R.id.tv_thumbs_up)
  public TextView tvThumbsUp;

  @BindView(R.id.tv_comment)
  public TextView tvComment;

  /**
   * Created in initDialogs and null until then; initViews depends on that order.
   */
  public TextListFragment textList;

  public LeaveView leavePresenter = new UserLeaveMessagePresenter(this);
  /**
   * Shared by the first load and every load-more call, and handed to textList.handlePage with each
   * page of results.
   */
  public RequestPage requestPage = new RequestPage(10);
  /**
   * Draft of the comment being written; onInputChanged fills content, and the dialog starts from
   * it, so text typed before a cancel reappears the next time.
   */
  public LeaveMessage leaveMessage = new LeaveMessage();
  /**
   * Must be set to the target notice before initDialogs, which loads its comments and like count.
   */
  public NewsNotice notice = new NewsNotice();

  public final Function2<MaterialDialog, CharSequence, Unit> inputAction() {
    return (dialog, input) -> onInputChanged(dialog, input);
  }

  public final Function1<MaterialDialog, Unit> confirmAction() {
    return dialog -> onConfirmClicked(dialog);
  }

  private Unit onInputChanged(MaterialDialog dialog, CharSequence input) {
    // Runs on every input change, so content always holds the latest trimmed text; "  hi " becomes
    // "hi".
    leaveMessage.content = input.toString().trim();
    return null;
  }

  private Unit onConfirmClicked(MaterialDialog dialog) {
    // Only PARENT and TEACHER post; for any other user type the confirm button does nothing.
    switch (MyApplication.user.getUserType()) {
      case PARENT:
        leavePresenter.postLeaveMessage(leaveMessage, notice, MyApplication.user.getSelectStudent());
        break;
      case TEACHER:
        leavePresenter.postLeaveMessage(leaveMessage, notice, null);
        break;
    }
    return null;
  }

  public final void loadStudentNotices(RequestPage requestPage) {
    switch (MyApplication.user.getUserType()) {
      case PARENT:
        leavePresenter.loadLeaveMessages(
            requestPage, notice, MyApplication.user.getSelectStudent());
        break;
      case TEACHER:
        leavePresenter.loadLeaveMessages(requestPage, notice, null);
        break;
    }
  }

  @OnClick(R.id.tv_thumbs_up)
  public void onTvThumbsUpClicked() {
    leavePresenter.thumbsUp(notice, notice.getMessageType());
  }

  @OnClick(R.id.tv_comment)
  public void onTvCommentClicked() {
    // Confirm posts the draft through confirmAction, cancel does nothing, and the input field is
    // pre-filled with leaveMessage.content.
    MaterialDialog dialog = DialogUtils.createDialog(activity, R.string.comment_describe);
    dialog.positiveButton(R.string.hint_yes, null, confirmAction());
    dialog.negativeButton(R.string.hint_cancel, null, t -> null);
    DialogInputExtKt.input(dialog, leaveMessage.content, null, null, null, 1, null, false, false, inputAction());
    dialog.show();
  }

  @Override
  public void initDialogs() {
    super.initDialogs();
    textList = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
    textList.setStoreOwner(this);
    textList.createAdapter(R.layout.item_text_title, new ArrayList<>());
    // Registers this fragment as the load-more listener, so onLoadMore fetches the next batch.
    textList.enableLoadMore(this, 3);
    textList.setShowEmptyView(true);
    loadStudentNotices(requestPage);
    leavePresenter.loadThumbsUpCount(notice);
  }

  @Override
  public void onResultChanged(BaseFragment subFragment) {
    super.onResultChanged(subFragment);
    // Only selections from the comment list count; the selected item is cast to LeaveMessage, and
    // deletion is offered only when its userId equals the logged-in user's id.
    if (subFragment == textList) {
      LeaveMessage selected = (LeaveMessage) textList.selectionState.value;
      if (MyApplication.user.getId().equals(selected.userId)) {
        showQuestion(
            getString(R.string.hint_yes) + getString(R.string.hint_delete),
            new DialogCallback.Confirm() {
              @Override
              public void onConfirm() {
                // The static helper reaches the presenter from inside the anonymous callback.
                getLeavePresenter(CommentFragment.this).deleteLeaveMessage(selected);
              }
            });
      }
    }
  }

  @Override
  public void initViews() {
    super.initViews();
    replaceChildFragment(R.id.fl_comment, textList);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_comment;
  }

  public static LeaveView getLeavePresenter(CommentFragment fragment) {
    return fragment.leavePresenter;
  }

  @Override
  public void showThumbsUpCount(int count) {
    tvThumbsUp.setText("" + count);
  }

  @Override
  public void onThumbsUpSent() {
    // Updates the count locally instead of reloading it, so a counter showing "7" becomes "8".
    int count = 1;
    try {
      count += Integer.parseInt(tvThumbsUp.getText().toString());
    } catch (Exception e) {
      // 文本不是数字时按 1 显示
    }
    tvThumbsUp.setText("" + count);
  }

  @Override
  public void showLeaveItem(LeaveMessage leaveMessage) {
    // A newly posted comment is inserted at index 0, the top, without reloading the list.
    textList.addItem(0, leaveMessage);
    showSelector(getString(R.string.tips_success_operate), null, null);
  }

  @Override
  public void showLeaveList(Page<LeaveMessage> page) {
    textList.handlePage(requestPage, page);
  }

  @Override
  public void onLeaveMessageDeleted(LeaveMessage leave) {
    textList.removeItem(leave);
  }

  // 加载下一页
  @Override
  public void onLoadMore() {
    loadStudentNotices(requestPage);
  }
}
