package com.calmeren.school.ui.app.fragment.fence;

import com.calmeren.school.entity.Fence;
import com.calmeren.school.presenter.device.DeviceFencePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;

import school.view.app.contract.device.DeviceFenceView;

import java.util.List;

/**
 * 描述:围栏fragment基础类
 *
 */
public abstract class FenceBaseFragment extends AppFragment implements DeviceFenceView {


    /**
     * The presenter is created after the base setup and is not stored in a field here, so this
     * fragment keeps no reference to it.
     */
    @Override
    public void initData() {
        super.initData();
        new DeviceFencePresenter(this);
    }


    /**
     * Empty defaults, so subclasses override only the fence callbacks they need.
     */
    @Override
    public void onFenceLoadStart() {
        // nothing
    }

    @Override
    public void showFenceList(List<Fence> fences) {
        // nothing
    }

    @Override
    public void onFenceLoadError() {
        // nothing
    }

    @Override
    public void onFenceLoadFinish() {
        // nothing
    }
}
