package com.calmeren.school.ui.app.fragment.fence;

import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.Fence;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生的电子围栏：地图上显示全部围栏，下方为围栏列表。点击围栏可修改或删除，菜单添加新围栏
 */
@Route(path = "/school/fragment/app/fence")
public class FenceFragment extends FenceBaseFragment {

    public TextListFragment fenceList;

    /**
     * 加载选中学生的围栏
     */
    public void loadFences() {
        fencePresenter.loadFencesForStudent(MyApplication.user.getSelectStudent());
    }

    /**
     * The id a new fence guards: the selected student here, the selected class for a teacher.
     */
    public String getFenceObjectId() {
        return MyApplication.user.getSelectStudent().getId();
    }

    /**
     * Opens the editor: a new fence when fence is null, else a copy of that fence.
     */
    public void showInsertFence(Fence fence) {
        InsertFenceFragment fragment = (InsertFenceFragment) RouterManager.getFragment("/school/fragment/app/insertFence");
        fragment.fenceObjectId = getFenceObjectId();
        if (fence != null) {
            fragment.setFence(fence);
        }
        appActivity.showFragment(fragment, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fence;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        fenceList = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        fenceList.setStoreOwner(this);
        fenceList.createAdapter(R.layout.item_text, new ArrayList<>());
        fenceList.setShowEmptyView(true);
    }

    /**
     * Runs again when the editor closes, so the list and the map show the fences as saved.
     */
    @Override
    public void initViews() {
        super.initViews();
        appActivity.menuResId = R.menu.menu_add;
        replaceChildFragment(R.id.fl, fenceList);
        loadFences();
    }

    /**
     * Every fence is drawn; the map shows the first one.
     */
    @Override
    public void onFenceList(List<Fence> fences) {
        fenceList.replaceData(fences);
        baiduMap.clear();
        for (int i = 0; i < fences.size(); i++) {
            drawFence(fences.get(i), i == 0);
        }
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);
        if (fragment == fenceList) {
            showInsertFence((Fence) fenceList.selectionState.value);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add) {
            showInsertFence(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
