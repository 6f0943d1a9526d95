/*
 * Shows a single notice or pushed message, built from a TextBean that was either set beforehand or
 * decoded from the hosting activity's push JSON. initDialogs resolves the bean and the feature
 * flags, then creates the title and content child fragments, plus the statistic, file and comment
 * fragments only when each is needed. initViews must run after that: it places those fragments
 * into the bound frames and hides the frames whose feature is off. The presenter, created in the
 * constructor, fetches full notice details and marks notices read, answering through the
 * NoticeView callbacks, most of which hand off to NoticeViewHelper.
 */
package com.calmeren.school.ui.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.ShowMessageFragmentFunction;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.MessageInformation;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.presenter.message.MessagePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.ContentFragment;
import com.calmeren.school.ui.utils.fragment.TitleFragment;
import com.calmeren.school.ui.utils.fragment.show.CommentFragment;
import com.calmeren.school.ui.utils.fragment.show.FileFragment;
import com.calmeren.school.ui.utils.fragment.show.ReadStatisticFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.notice.NoticeView;
import app.view.notice.NoticeViewHelper;
import app.view.notice.StudentRequestView;
import school.entity.enums.NewsReadStatus;

import java.util.List;

@Route(path = "/school/fragment/app/showMessage")
public class ShowMessageFragment extends AppFragment implements NoticeView {
    public TextBean textBean;
    /**
     * These caption texts are passed alongside the bean's own text to the title and content
     * fragments, and updateData replaces them only with a non-null value.
     */
    public Text text = new Text();
    public StudentRequestView presenter;
    /**
     * The statistic, comment and confirm flags keep these defaults unless the bean turns out to be
     * a NewsNotice.
     */
    public ShowMessageFragmentFunction function = new ShowMessageFragmentFunction();
    @BindView(R.id.fl_statistic)
    public FrameLayout flStatistic;
    @BindView(R.id.fl_file)
    public FrameLayout flFile;
    @BindView(R.id.fl_comment)
    public FrameLayout flComment;
    @BindView(R.id.btn_confirm_read)
    public AppCompatButton btnConfirmRead;

    public ReadStatisticFragment readStatisticFragment;
    public FileFragment fileFragment;
    public ContentFragment contentFragment;
    public TitleFragment titleFragment;
    public CommentFragment commentFragment;

    public ShowMessageFragment() {
        presenter = new MessagePresenter(this);
    }

    /**
     * 处理推送过来的消息
     */
    public final void handlePushMessage(String jsonString) {
        //Push-Json-->PushMessage
        PushMessage pushMessage = PushMessage.convert(jsonString);
        //PushMessage-->NewsNotice
        this.setBean((TextBean) pushMessage.getEntity());

        // If the push carried no entity, a fallback Text is built from the message type's label,
        // with the push content used twice. If the entity is a news-notice type, the presenter
        // fetches the full notice, which arrives later in showNoticeDetail.
        if (textBean == null) {
            String content = pushMessage.content;
            textBean = new Text(pushMessage.getMessageType().getMsg(appActivity), content, content);
        } else if (NewsNotice.isNewsNotice(pushMessage.getMessageType())) {
            presenter.loadMessage(pushMessage.getMessageType(), (NewsNotice) textBean);
        }
    }

    /**
     * A null text keeps the current captions, while textBean is always overwritten, even with
     * null.
     */
    public void updateData(Text text, TextBean textBean) {
        if (text != null) {
            this.text = text;
        }
        this.textBean = textBean;
    }

    public void setBean(TextBean textBean) {
        updateData(null, textBean);
    }

    @Override
    public void showPush(PushMessage pushMessage) {
        NoticeViewHelper.showPushMessage(this, pushMessage);
    }

    @Override
    public void showNoticeDetail(NewsNotice newsNotice) {
        this.setBean(newsNotice);
        // Only the content pane is refreshed here; the title, file and comment fragments keep what
        // initDialogs built from the earlier bean.
        contentFragment.updateAndRefresh(null, null, newsNotice.content, null);
    }

    @Override
    public void hideProgress() {
        // Whenever the presenter signals hideProgress, the confirm-read button is removed from
        // view.
        btnConfirmRead.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_confirm_read)
    public void onBtnConfirmReadClicked() {
        // Only a parent account sends its currently selected student; every other user type passes
        // null.
        Student student = MyApplication.user.getUserType() == User.UserType.PARENT ? MyApplication.user.getSelectStudent() : null;
        String noticeId = textBean.getText(appActivity).id;
        // A null or empty id sends no read request at all.
        if (!TextUtils.isEmpty(noticeId))
            presenter.readMessage(noticeId, student);
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // When no bean was set before initialisation, the push JSON held by the activity is
        // decoded instead, so textBean is filled either from the push entity or from the fallback
        // Text.
        if (textBean == null) {
            handlePushMessage(appActivity.getData());
        }
        Text infoText = textBean.getText(appActivity);
        if (textBean instanceof NewsNotice)
            function = ((NewsNotice) textBean).getShowMessageFragmentFunction();

        titleFragment = (TitleFragment) RouterManager.getFragment("/school/fragment/utils/title");
        titleFragment.updateTexts(text.title, infoText.title);

        contentFragment = (ContentFragment) RouterManager.getFragment("/school/fragment/utils/content");
        contentFragment.updateTexts(text.content, null, infoText.content, infoText.rightTips);

        // The cast below requires textBean to be a NewsNotice whenever statisticEnable is set, and
        // the same holds for commentEnable further down.
        if (function.statisticEnable) {
            readStatisticFragment = (ReadStatisticFragment) RouterManager.getFragment("/school/fragment/utils/readStatistic");
            readStatisticFragment.notice = (NewsNotice) textBean;
        }

        // The file fragment exists only when there are attachments. initViews tests the same
        // condition, so it never places a fragment that was not created.
        if (infoText.appendixFileList.size() > 0) {
            fileFragment = (FileFragment) RouterManager.getFragment("/school/fragment/utils/file");
            fileFragment.urls = infoText.appendixFileList;
        }

        if (function.commentEnable) {
            commentFragment = (CommentFragment) RouterManager.getFragment("/school/fragment/utils/comment");
            commentFragment.notice = (NewsNotice) textBean;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // This relies on initDialogs having already run, since the child fragments placed below
        // are created there.
        Text infoText = textBean.getText(appActivity);

        replaceChildFragment(R.id.fl_title, titleFragment);
        replaceChildFragment(R.id.fl_content, contentFragment);

        // Each optional frame is shown and filled under exactly the same condition that created
        // its fragment in initDialogs, so no null fragment is ever replaced into a frame.
        if (function.statisticEnable) {
            flStatistic.setVisibility(View.VISIBLE);
            replaceChildFragment(R.id.fl_statistic, readStatisticFragment);
        } else{
            flStatistic.setVisibility(View.GONE);
        }

        if (infoText.appendixFileList.size() > 0){
            flFile.setVisibility(View.VISIBLE);
            replaceChildFragment(R.id.fl_file, fileFragment);
        } else{
            flFile.setVisibility(View.GONE);
        }

        // The confirm-read button depends only on confirmEnable, and no child fragment is
        // involved.
        if (function.confirmEnable)
            btnConfirmRead.setVisibility(View.VISIBLE);
        else
            btnConfirmRead.setVisibility(View.GONE);

        if (function.commentEnable){
            flComment.setVisibility(View.VISIBLE);
            replaceChildFragment(R.id.fl_comment, commentFragment);
        } else{
            flComment.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_message;
    }

    @Override
    public void showEmptyState() {
        // An empty state is shown as a loading indicator through the helper.
        NoticeViewHelper.showLoading(this);
    }

    @Override
    public void showUnreadMessages(List list) {
        NoticeViewHelper.showUnreadList(this, list);
    }

    @Override
    public void showUserPage(Page pager, NewsReadStatus status) {
        NoticeViewHelper.showNoticePageData(this, pager, status);
    }

    @Override
    public void showMessageDetail(MessageInformation mi) {
        NoticeViewHelper.showMessageInfo(this, mi);
    }

}
