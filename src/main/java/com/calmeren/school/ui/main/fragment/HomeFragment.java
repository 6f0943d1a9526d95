/*
 * Builds the home tab from child fragments fetched by route, placing each in its own container,
 * and reacts to their results. initDialogs must run before initViews, since the first creates the
 * children that the second attaches. Results come back through onResultChanged. A student change
 * in the top section reloads the app-entry messages. A picked news item is wrapped as a push
 * message and opened through the push receiver's navigation.
 */
package com.calmeren.school.ui.main.fragment;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.CustomMessage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.calmeren.school.R;
import com.calmeren.school.entity.News;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.ui.main.fragment.utils.AppEnterFragment;
import com.calmeren.school.ui.main.fragment.utils.HomeTopFragment;
import com.calmeren.school.ui.main.fragment.utils.MainAppEnterFragment;
import com.calmeren.school.ui.main.fragment.utils.NoticeFragment;
import com.calmeren.school.ui.utils.fragment.AdvertFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.jg.PushMessageReceiver;
import com.calmeren.school.utils.manager.RouterManager;

@Route(path = "/school/fragment/home")
public class HomeFragment extends MainFragment {
    @BindView(R.id.img_notice)
    public ImageView imgNotice;

    /**
     * Only this child and the news list are given this fragment as store owner, and only those two
     * are checked in onResultChanged.
     */
    public HomeTopFragment homeTopFragment;
    public NoticeFragment noticeFragment;
    public AdvertFragment advertFragment;
    public TextListFragment textListFragment;
    public AppEnterFragment appEnterFragment;
    public MainAppEnterFragment mainAppEnterFragment;

    public final void sendNewsPush(TextListFragment newsFragment) {
        // Reads the selected News and serializes twice: the news becomes the PushMessage content,
        // and that PushMessage becomes the CustomMessage text. navigateToMessage therefore
        // receives the news in the shape of a push payload.
        News seletedNews = (News) newsFragment.selectionState.value;
        PushMessage pushMessage = new PushMessage();
        pushMessage.content = new Gson().toJson(seletedNews);

        CustomMessage customMessage = new CustomMessage();
        customMessage.message = new Gson().toJson(pushMessage);

        PushMessageReceiver.navigateToMessage(mainActivity, customMessage);
    }


    /**
     * Called by MainActivity for an "updateView" event; both entry grids reload together so they
     * stay in step.
     */
    public void refreshAppEnters() {
        appEnterFragment.refreshApps();
        mainAppEnterFragment.refreshApps();
    }

    @OnClick(R.id.img_notice)
    public void onImgNoticeClicked() {
        RouterManager.navigation("/school/activity/help");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        homeTopFragment = (HomeTopFragment) RouterManager.getFragment("/school/fragment/homeTop");
        homeTopFragment.setStoreOwner(this);
        noticeFragment = (NoticeFragment) RouterManager.getFragment("/school/fragment/notice");
        advertFragment = (AdvertFragment) RouterManager.getFragment("/school/fragment/advert");
        appEnterFragment = (AppEnterFragment) RouterManager.getFragment("/school/fragment/utils/appEnter");
        mainAppEnterFragment = (MainAppEnterFragment) RouterManager.getFragment("/school/fragment/utils/mainAppEnter");
        textListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        textListFragment.setStoreOwner(this);
        // The news list starts on the default entries, drawn with the item_text_news row layout.
        textListFragment.createAdapter(R.layout.item_text_news, News.getDefaultNewsList());
    }

    @Override
    public void initViews() {
        super.initViews();

        // Each child goes into its own container in fragment_main_home; these fields must already
        // have been set by initDialogs.
        replaceChildFragment(R.id.fl_information, homeTopFragment);
        replaceChildFragment(R.id.fl_notice, noticeFragment);
        replaceChildFragment(R.id.fl_advert, advertFragment);
        replaceChildFragment(R.id.fl_function, appEnterFragment);
        replaceChildFragment(R.id.fl_main_app, mainAppEnterFragment);
        replaceChildFragment(R.id.fl_news, textListFragment);
        // Loads a fixed drawable into the notice image through Glide, using the host activity as
        // context.
        Glide.with(mainActivity)
                .load(R.drawable.advert4)
                .into(imgNotice);
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);

        // The state is checked only when the top section is the source; "changeStudent" reloads
        // the messages for the newly chosen student.
        if (fragment == homeTopFragment && homeTopFragment.state.equals("changeStudent")) {
            appEnterFragment.loadMessages();
        }

        // A result from the news list means an item was picked, so it is opened at once.
        if (fragment == textListFragment) {
            sendNewsPush(textListFragment);
        }
    }

}
