/*
 * Hosts the main screen: a bottom bar picks which fragment fills the container, and each tab's
 * fragment is shown through the inherited showFragment. Tab clicks go from the listener made in
 * createTabListener to switchTab. Results from child fragments come back through
 * onFragmentChanged. There, a shortcut event for the trajectory entry sets pendingTrajectory, and
 * openLocationTab hands that flag to the next LocationFragment. initHelpers wires the bar, asks
 * the presenter for the server edition (answered in showEdition) and starts the websocket service.
 */
package com.calmeren.school.ui.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.App;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.AppEdition;
import com.calmeren.school.presenter.data.AppPresenter;
import com.calmeren.school.ui.main.fragment.HomeFragment;
import com.calmeren.school.ui.main.fragment.LocationFragment;
import com.calmeren.school.ui.main.fragment.MeFragment;
import com.calmeren.school.ui.main.fragment.utils.AppEnterFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.manager.RouterManager;
import com.calmeren.school.web_socket.WebSocketClientService;

import app.ui.home.EditionDisplayView;
import app.ui.home.EditionView;
import app.ui.base2.FragmentContainerActivity;
import app.support.AppUtils;

/**
 * <p>
 * 用来实现 App 的主界面, 使用 {@link BottomBar} 选择要显示的内容, 使用 {@link FragmentContainerActivity} 加载相应的 Fragment
 */
@Route(path = "/school/activity/main")
public class MainActivity extends FragmentContainerActivity implements EditionDisplayView {
    /**
     * Filled by MainActivity_ViewBinding; null before binding runs and again after unbind.
     */
    @BindView(R.id.bottom_bar_main)
    public BottomBar bottomBarMain;

    /**
     * Created on the first home tab selection and reused afterwards, so its state survives tab
     * switches; handleAppEnterEvent calls into it directly.
     */
    public HomeFragment homeFragment;
    public MeFragment meFragment;
    /**
     * One-shot flag set by a trajectory shortcut and cleared by openLocationTab once copied, so
     * only the next parent location view opens the trajectory picker.
     */
    public boolean pendingTrajectory = false;
    /**
     * Built in the field initializer with this activity as its view, so the edition answer arrives
     * in showEdition here.
     */
    public EditionView presenter = new AppPresenter(this);

    /**
     * 切换导航栏显示的内容
     *
     * @param tabId 要显示的内容函数的 id
     */
    private void switchTab(int tabId) {
        // Home and me fragments are cached in fields; the location fragment is fetched from the
        // router on every selection in openLocationTab. Unknown ids do nothing.
        switch (tabId) {
            case R.id.tab_home:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                showFragment(homeFragment, false);
                break;

            case R.id.tab_location:
                openLocationTab();
                break;

            case R.id.tab_me:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }
                showFragment(meFragment, false);
                break;

            default:
                break;
        }
    }

    public final void handleAppEnterEvent(AppEnterFragment fragment) {
        // fragment.state chooses the event; any other state is ignored.
        switch (fragment.state) {
            case "shortcut":
                App clickedApp = (App) fragment.shortcutState.value;
                String trajectoryTitle = getString(R.string.app_trajectory);

                // The shortcut is matched by its display title against the localized trajectory
                // string, so renaming either side stops the match. On a match the flag is set
                // before N is called with the location tab id.
                if (trajectoryTitle.equals(clickedApp.title)) {
                    pendingTrajectory = true;
                    bottomBarMain.N(R.id.tab_location);
                }
                break;

            case "updateView":
                homeFragment.refreshAppEnters();
                break;

            default:
                break;
        }
    }

    public final void openLocationTab() {
        // Parents get the LocationFragment route, which takes the trajectory flag. Any other user
        // type gets the teacher route, and the flag is not consumed on that path.
        if (MyApplication.user.getUserType() == User.UserType.PARENT) {
            LocationFragment locationFragment = (LocationFragment) RouterManager.getFragment("/school/fragment/location");

            // Copied before the fragment is shown, because LocationFragment.initViews reads the
            // flag when its views are built; clearing it here keeps it from carrying over to a
            // later visit.
            locationFragment.pendingTrajectory = pendingTrajectory;
            pendingTrajectory = false;
            showFragment(locationFragment, false);
        } else {
            showFragment((Fragment) RouterManager.getFragment("/school/fragment/locationTeacher"), false);
        }
    }

    public final OnTabSelectListener createTabListener() {
        return this::switchTab;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getContainerId() {
        return R.id.fl_main;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        // The tab listener is attached before the edition request and the service start.
        bottomBarMain.setOnTabSelectListener(createTabListener());
        presenter.fetchEdition();
        // The school's messages come over the websocket once a user is logged in.
        startService(new Intent(this, WebSocketClientService.class));
    }

    @Override
    public void onFragmentChanged(BaseFragment fragment) {
        super.onFragmentChanged(fragment);

        if (fragment instanceof AppEnterFragment) {
            handleAppEnterEvent((AppEnterFragment) fragment);
        }
    }

    @Override
    public void showEdition(AppEdition edition) {
        // Prompts only when the server versionCode is strictly greater than the installed one:
        // server 12 against installed 11 shows the picker, 11 against 11 shows nothing. Confirming
        // navigates to the edition screen.
        if (edition.getVersionCode() > AppUtils.getVersionCode(this)) {
            String versionHasNewest = getString(R.string.version_has_newest);

            showPicker(getString(R.string.tips), versionHasNewest, () ->
                    RouterManager.navigation("/school/activity/appEdition")
            );
        }
    }

}
