/*
 * Shows the title of the latest push message for the selected student in one text view. initViews
 * asks the message presenter to load it, and showPush turns the message into display text through
 * PushMessageReceiver.getMessageText.
 */
package com.calmeren.school.ui.main.fragment.utils;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.presenter.message.MessagePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.jg.PushMessageReceiver;

import app.view.notice.NoticeView;

/**
 * 首页最新的重要消息
 */
@Route(path = "/school/fragment/notice")
public class NoticeFragment extends BaseFragment implements NoticeView {

    @BindView(R.id.tv_notice)
    public TextView tvNotice;

    public MessagePresenter messagePresenter = new MessagePresenter(this);

    @Override
    public void showPush(PushMessage pushMessage) {
        // Only the title is shown; any other text from getMessageText is dropped.
        tvNotice.setText(PushMessageReceiver.getMessageText(activity, pushMessage).title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initViews() {
        super.initViews();
        messagePresenter.loadLatestPush(MyApplication.user.getSelectStudent());
    }
}
