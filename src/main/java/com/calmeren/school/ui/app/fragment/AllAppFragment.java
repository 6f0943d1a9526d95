/*
 * Shows the app's main function list in a draggable grid and turns grid events into actions.
 * initDialogs loads the list from the AppListManager singleton into a routed GridFunctionFragment,
 * initViews places that grid in R.id.fl, and onResultChanged forwards the grid's events to
 * dispatchGridOperate. A click goes through handleAppClick, which shows a hint for placeholder
 * routes, handles the shortcut route, or starts AppActivity. A drag pushes the host into the
 * manager's view model.
 */
package com.calmeren.school.ui.app.fragment;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.App;
import com.calmeren.school.entity.bean.Function;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.function.GridFunctionFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.home.AppListManager;
import app.net.ValueBox;
import i.v.a.viewmodel.FragmentStackViewModel;

import java.util.List;

@Route(path = "/school/fragment/app/more")
public class AllAppFragment extends AppFragment {

    public GridFunctionFragment gridFragment;
    public List<? extends Function.Show> functions;
    public static final String TAG = AllAppFragment.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        AppListManager appListManager = AppListManager.getInstance(appActivity);
        functions = appListManager.getMainApps();
        // 展示
        gridFragment = (GridFunctionFragment) RouterManager.getFragment("/school/fragment/utils/gridFunction");
        gridFragment.draggable = true;
        gridFragment.setStoreOwner(this);
        gridFragment.setItems(functions);
    }

    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl, gridFragment);
    }

    @Override
    public void onResultChanged(BaseFragment commander) {
        super.onResultChanged(commander);
        // 表格
        if (commander == gridFragment) {
            // Events from any other child are left to the superclass, and the host passed on is
            // hostFragment, not this fragment.
            dispatchGridOperate(hostFragment, gridFragment);
        }
    }

    // 操作具体功能
    public static void dispatchGridOperate(BaseFragment hostFragment, GridFunctionFragment gridFragment) {
        // state must be non-null, because a switch on a null String throws NullPointerException;
        // any value other than "click" or "drag" falls through and does nothing.
        String operateType = gridFragment.state;
        switch (operateType) {
            case "click":
                handleGridClick(gridFragment);
                break;
            case "drag":
                handleGridDrag(hostFragment, gridFragment);
                break;
        }
    }

    public static void handleGridClick(GridFunctionFragment gridFragment) {
        // For a click, selection.value must hold an App, or the cast throws ClassCastException.
        App releaseApp = (App) gridFragment.selection.value;
        // The grid fragment itself is passed as the host, so hints and the activity launch come
        // from the grid.
        handleAppClick(gridFragment, releaseApp);
    }

    public static void handleGridDrag(BaseFragment hostFragment, GridFunctionFragment gridFragment) {
        Context context = hostFragment.getContext();
        AppListManager appListManager = AppListManager.getInstance(context);
        ValueBox valueBox = gridFragment.selection;
        // first and second carry the drag's start and end positions, and value carries the dragged
        // item.
        int dragFromPosition = valueBox.first;
        int dragToPosition = valueBox.second;
        String log = "operateGridDrag:" +
                "{" + "dragFromPosition:" + dragFromPosition + " dragToPosition:" + dragToPosition +
                " operateFunctionShow:" + ((Function.Show) valueBox.value).getFunctionShow().title;
        // The grid's drag module has already moved the item in AppListManager's own list; the view
        // model is rebound so the host shows the new order.
        FragmentStackViewModel.obtain(appListManager.getViewModel()).setValue(hostFragment);
    }

    public static void handleAppClick(BaseFragment hostFragment, App app) {
        // Each placeholder route shows its own hint and returns, so no activity is started for it.
        if ("/school/fragment/app/unrealized".equals(app.route)) {
            hostFragment.showCount(R.string.hint_error_unrealized);
            return;
        }
        if ("/school/fragment/app/noDevice".equals(app.route)) {
            hostFragment.showCount(R.string.hint_error_no_device);
            return;
        }
        if ("/school/fragment/app/notOpen".equals(app.route)) {
            hostFragment.showCount(R.string.hint_error_not_open);
            return;
        }
        // The trajectory shortcut has no page: the home entry takes it, as its own tile, to the
        // location tab.
        if (hostFragment.getString(R.string.route_shortcut).equals(app.route)) {
            AppListManager appListManager = AppListManager.getInstance(hostFragment.activity);
            FragmentStackViewModel.obtain(appListManager.getViewModel()).setValue(hostFragment);
            hostFragment.activity.finish();
            return;
        }
        // Any other route opens a new AppActivity that shows the fragment for that route.
        startAppActivity(hostFragment, app);
    }

    public static void startAppActivity(BaseFragment hostFragment, App app) {
        Intent intent = new Intent(hostFragment.getActivity(), AppActivity.class);
        // Only title and fragmentRoute are passed, so the launched activity's data field is null
        // until getData replaces it with an empty string.
        intent.putExtra("title", app.title);
        intent.putExtra("fragmentRoute", app.route);
        hostFragment.startActivity(intent);
    }

}
