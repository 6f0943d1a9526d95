/*
 * Shows a notice's read statistics as a pie chart and lets the user list the users in each read
 * status. initDialogs asks the presenter for message info and sets up a PieChartFragment child,
 * whose slices arrive through showMessageDetail. Tapping a slice maps its label back to a read
 * status and loads that status's users. They appear in a list dialog whose positive button loads
 * the next status. The remaining NoticeView callbacks are passed to NoticeViewHelper.
 */
package com.calmeren.school.ui.utils.fragment.show;

import kotlin.jvm.functions.Function1;

import android.text.SpannableString;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.data.PieEntry;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.MessageInformation;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.message.MessagePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.notice.NoticeView;
import app.view.notice.NoticeViewHelper;
import app.view.notice.StudentRequestView;
import school.entity.enums.NewsReadStatus;
import app.ui.DialogUtils;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 新闻阅读统计
 */
@Route(path = "/school/fragment/utils/readStatistic")
public class ReadStatisticFragment extends BaseFragment implements NoticeView {

    public StudentRequestView presenter = new MessagePresenter(this);
    public PieChartFragment statisticFragment;
    public NewsNotice notice = new NewsNotice();

    private Unit onNextPageClicked(NewsReadStatus readStatus, MaterialDialog builder) {

        loadReadPage(readStatus);

        return null;
    }

    public final Function1<MaterialDialog, Unit> createNextPageCallback(NewsReadStatus readStatus) {
        // The status is captured when the dialog is built, so the button loads the status after
        // the one whose list is shown.
        return builder -> onNextPageClicked(readStatus, builder);
    }

// ------------------加载页面列表------------------------------------------

    public final void loadReadPage(NewsReadStatus readStatus) {
        // One request of 200 items; the count in the dialog is the size of this page, not a server
        // total.
        int size = 200;
        RequestPage request = new RequestPage(size);
        presenter.loadMessageUserList(request, notice, readStatus);
    }

// ------------------------事件处理----------------

    @Override
    public void showUserPage(Page<User> page, NewsReadStatus readStatus) {
        String label = readStatus.getMsg(activity);
        String text = getString(R.string.inform_sum) + " : " + page.getPageItems().size();

        MaterialDialog builder = DialogUtils.createDialog(activity, label, text);
        List<String> messages = User.toStringList(page.getPageItems());
        DialogUtils.showListDialog(builder, messages, null);
        // next gives the status for the positive button, so each press moves on by one status.
        NewsReadStatus status = NewsReadStatus.next(readStatus);
        builder.positiveButton(R.string.hint_next_item, null, createNextPageCallback(status));
        builder.show();
    }

    @Override
    public void showMessageDetail(MessageInformation information) {
        List<PieEntry> entries = information.getPieEntryList(activity);
        statisticFragment.updateData(entries);
    }

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        presenter.loadMessageInfo(notice.getMessageType(), notice);

        statisticFragment = (PieChartFragment) RouterManager.getFragment("/school/fragment/utils/pieChart");
        statisticFragment.setStoreOwner(this);
        // The chart child starts with no entries; its slices arrive later through updateData in
        // showMessageDetail.
        statisticFragment.initArguments(activity, new ArrayList<>(), NewsReadStatus.getStatisticColorList());
        // getChart creates the chart now so the center text can be set before the child is shown;
        // it uses the activity passed on the line above.
        statisticFragment.getChart().setCenterText(new SpannableString(getString(R.string.hint_statistic)));
    }

    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl, statisticFragment);
    }

    @Override
    public void onResultChanged(BaseFragment frag) {
        super.onResultChanged(frag);
        // Only selections from the pie child start a user list load.
        if (frag == statisticFragment) {
            // A slice label can carry a suffix after " ( "; for example "X ( 3 )" becomes "X"
            // before it is mapped back to a status.
            String label = statisticFragment.selectedEntry.getLabel();
            int index = label.indexOf(" ( ");
            label = index != -1 ? label.substring(0, index) : label;
            NewsReadStatus readStatus = NewsReadStatus.msgToReadStatus(activity, label);
            loadReadPage(readStatus);
        }
    }

    @Override
    public void showEmptyState() {
        NoticeViewHelper.showLoading(this);
    }

    @Override
    public void showNoticeDetail(NewsNotice notice) {
        NoticeViewHelper.showNotice(this, notice);
    }

    @Override
    public void showUnreadMessages(List unreadMessages) {
        NoticeViewHelper.showUnreadList(this, unreadMessages);
    }

    @Override
    public void hideProgress() {
        NoticeViewHelper.showLoading(this);
    }

    @Override
    public void showPush(PushMessage message) {
        NoticeViewHelper.showPushMessage(this, message);
    }

}
