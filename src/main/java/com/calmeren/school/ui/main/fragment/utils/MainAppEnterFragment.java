/*
 * Narrows the parent's grid to the first main apps plus a fixed "more" tile. Reorder reports from
 * AllAppFragment become an "updateView" post to the host. It registers itself with AppListManager
 * after the parent has built the grid, and passes every other result to AppEnterFragment's
 * handling.
 */
package com.calmeren.school.ui.main.fragment.utils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.App;
import com.calmeren.school.ui.app.fragment.AllAppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.home.AppListManager;
import i.v.a.viewmodel.FragmentStackViewModel;

/**
 * 首页主应用入口：前几个主应用和“更多”。在“更多”里调整顺序后，以 "updateView" 状态通知宿主刷新
 */
@Route(path = "/school/fragment/utils/mainAppEnter")
public class MainAppEnterFragment extends AppEnterFragment {
    /**
     * 首页显示的主应用个数，其余在“更多”中
     */
    public static final int SHOWN_APPS = 9;

    public App moreApp;

    @Override
    public List<App> getApps() {
        List<App> mainApps = AppListManager.getInstance(activity).getMainApps();
        // The sub-list is copied and capped by size: 12 main apps give tiles 0 to 8 plus more, and
        // 4 give all four plus more.
        List<App> apps = new ArrayList<>(mainApps.subList(0, Math.min(SHOWN_APPS, mainApps.size())));
        // Created once and reused, so every call appends the same App object, along with any count
        // written into it.
        if (moreApp == null) {
            moreApp = new App(getString(R.string.app_more), R.drawable.ic_more, "/school/fragment/app/more");
        }
        apps.add(moreApp);
        return apps;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // The reordering in AllAppFragment is reported to this fragment.
        AppListManager.getInstance(activity).viewModel = this;
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        // These results stop here and never reach the parent's grid handling.
        if (fragment instanceof AllAppFragment) {
            state = "updateView";
            FragmentStackViewModel.obtain(storeOwner).setValue(this);
            return;
        }
        super.onResultChanged(fragment);
    }
}
