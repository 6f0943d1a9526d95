package com.calmeren.school.ui.app.fragment.fence;

import android.text.TextUtils;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.calmeren.school.R;
import com.calmeren.school.entity.Fence;
import com.calmeren.school.presenter.device.DeviceFencePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;

import app.support.MapUtils;
import app.ui.monitor.FenceView;

import java.util.List;

/**
 * 描述:围栏fragment基础类
 *
 */
public abstract class FenceBaseFragment extends AppFragment implements FenceView {

    @BindView(R.id.map_view)
    public MapView mapView;

    public BaiduMap baiduMap;
    public DeviceFencePresenter fencePresenter;

    /**
     * Draws the fence on the map as a circle or a polygon; false, and nothing drawn, when its range
     * holds no point. With focus the map moves to show the whole fence.
     */
    public final boolean drawFence(Fence fence, boolean focus) {
        if (TextUtils.isEmpty(fence.getFenceRange())) {
            return false;
        }
        if (fence.getShapeType() == Fence.Shape.CIRCLE) {
            LatLng center = fence.circleRangeCenter();
            if (center == null) {
                return false;
            }
            MapUtils.addCircle(baiduMap, center, fence.circleRangeRadius());
            if (focus) {
                MapUtils.moveToLocationWithDistance(baiduMap, center, fence.circleRangeRadius());
            }
            return true;
        }
        List<LatLng> points = fence.polygonRangePointList();
        if (points == null || points.isEmpty()) {
            return false;
        }
        MapUtils.addPolygon(baiduMap, points);
        if (focus) {
            MapUtils.zoomToFit(baiduMap, points);
        }
        return true;
    }

    /**
     * The presenter is created after the base setup, once, before the first initViews.
     */
    @Override
    public void loadData() {
        super.loadData();
        fencePresenter = new DeviceFencePresenter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        baiduMap = mapView.getMap();
    }

    /**
     * Empty defaults, so subclasses override only the fence callbacks they need.
     */
    @Override
    public void onFenceDeleted() {
        // nothing
    }

    @Override
    public void onFenceList(List<Fence> fences) {
        // nothing
    }

    @Override
    public void onFenceFailed() {
        // nothing
    }

    @Override
    public void onFenceSaved() {
        // nothing
    }
}
