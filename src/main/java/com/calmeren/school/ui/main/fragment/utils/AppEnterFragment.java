/*
 * Shows the class apps in a routed grid child and marks them with unread counts fetched for the
 * selected student. initDialogs fills the grid from getApps, and initViews attaches it and asks
 * the message presenter for counts. showUnreadMessages writes those counts into the apps and
 * pushes them to the grid again. Grid results come back through onResultChanged: the trajectory
 * shortcut is reported upward with state "shortcut", and anything else goes to
 * AllAppFragment.dispatchGridOperate. Subclasses change the tile set by overriding getApps.
 */
package com.calmeren.school.ui.main.fragment.utils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.App;
import com.calmeren.school.entity.server.Unread;
import com.calmeren.school.presenter.message.MessagePresenter;
import com.calmeren.school.ui.app.fragment.AllAppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.function.GridFunctionFragment;
import com.calmeren.school.utils.manager.RouterManager;

import java.util.List;

import app.home.AppListManager;
import app.net.ValueBox;
import app.view.notice.NoticeView;
import i.v.a.viewmodel.FragmentStackViewModel;

/**
 * 首页教室应用入口：应用网格和未读消息数。轨迹快捷入口以 "shortcut" 状态交给宿主处理
 */
@Route(path = "/school/fragment/utils/appEnter")
public class AppEnterFragment extends BaseFragment implements NoticeView {

    /**
     * Set in initDialogs; refreshApps and initViews dereference it.
     */
    public GridFunctionFragment gridFragment;
    /**
     * The app of the last "shortcut" post.
     */
    public ValueBox shortcutState = new ValueBox();
    /**
     * Built at field initialization with this fragment as its view, so unread results arrive
     * through showUnreadMessages.
     */
    public MessagePresenter messagePresenter = new MessagePresenter(this);

    public List<App> getApps() {
        return AppListManager.getInstance(activity).getClassApps();
    }

    /**
     * 重新显示应用列表
     */
    public void refreshApps() {
        gridFragment.updateItems(getApps());
    }

    /**
     * 加载所选学生的未读消息数
     */
    public void loadMessages() {
        messagePresenter.loadUnreadInfo(MyApplication.user.getSelectStudent());
    }

    @Override
    public void showUnreadMessages(List<Unread> unreads) {
        // Every app is reset to zero before matching, so a type missing from unreads shows no
        // count rather than an old one. When several Unread entries share a type, the last one
        // wins: [A: 2, A: 5] leaves 5.
        for (App app : getApps()) {
            app.unread.amount = 0;
            for (Unread unread : unreads) {
                if (unread.type == app.unread.type) app.unread.amount = unread.amount;
            }
        }
        refreshApps();
    }

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        gridFragment = (GridFunctionFragment) RouterManager.getFragment("/school/fragment/utils/gridFunction");
        gridFragment.setStoreOwner(this);
        // The items are set before the grid is attached in initViews, so its first display already
        // has the apps.
        gridFragment.setItems(getApps());
    }

    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl, gridFragment);
        // Counts are requested on every initViews, not only on first creation.
        loadMessages();
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);
        // Its own grid, or the more page's grid handing over the trajectory shortcut.
        if (!(fragment instanceof GridFunctionFragment)) {
            return;
        }
        GridFunctionFragment grid = (GridFunctionFragment) fragment;
        // The selection is cast to App without a check; the constant-first equals calls below keep
        // a null state or route from throwing.
        App app = (App) grid.selection.value;
        // The trajectory shortcut has no page of its own: the host switches to the location tab.
        if ("click".equals(grid.state) && getString(R.string.route_shortcut).equals(app.route)) {
            shortcutState.value = app;
            state = "shortcut";
            FragmentStackViewModel.obtain(storeOwner).setValue(this);
            return;
        }
        // All other grid results, including states other than "click", go to the shared
        // dispatcher.
        AllAppFragment.dispatchGridOperate(this, grid);
    }
}
