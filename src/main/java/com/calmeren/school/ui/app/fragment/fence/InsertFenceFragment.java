package com.calmeren.school.ui.app.fragment.fence;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.Fence;

import app.ui.DialogUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * 添加、修改、删除围栏。在地图上拖动画出围栏：按下处为矩形的一角，松开处为对角
 */
@Route(path = "/school/fragment/app/insertFence")
public class InsertFenceFragment extends FenceBaseFragment {
    @BindView(R.id.et_fence_description)
    public EditText etFenceDescription;
    @BindView(R.id.tv_shape)
    public TextView tvShape;
    @BindView(R.id.tv_fence_type)
    public TextView tvFenceType;
    @BindView(R.id.btn_delete)
    public Button btnDelete;
    @BindView(R.id.btn_save)
    public Button btnSave;

    /**
     * The fence being added or edited; a new one has no id.
     */
    public Fence fence = new Fence();
    /**
     * The student or class a new fence guards (batchAdd's fenceObject).
     */
    public String fenceObjectId;
    /**
     * Where the drag began and the rectangle it spans; null until the map is dragged.
     */
    public Point touch;
    public Rect bound;
    /**
     * Whether the fence's range has been drawn, i.e. holds its points.
     */
    public boolean drawn;

    public void setFence(Fence fence) {
        this.fence = fence.copy();
    }

    /**
     * Redraws the fence alone on the map.
     */
    public void redraw(boolean focus) {
        baiduMap.clear();
        drawn = drawFence(fence, focus);
    }

    public boolean onMapTouched(View view, MotionEvent event) {
        Point point = new Point((int) event.getX(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touch = point;
            return true;
        }
        if (touch == null || (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_UP)) {
            return false;
        }
        bound = new Rect(Math.min(touch.x, point.x), Math.min(touch.y, point.y),
                Math.max(touch.x, point.x), Math.max(touch.y, point.y));
        fence.setFenceRange(baiduMap, touch, bound);
        redraw(false);
        return true;
    }

    /**
     * A new shape is drawn over the same rectangle; an edited fence not dragged yet loses its
     * range and must be drawn again.
     */
    private Unit onShapeSelected(MaterialDialog dialog, Integer index, CharSequence text) {
        fence.setShapeType(Fence.Shape.convert(activity, text.toString()));
        tvShape.setText(text);
        if (bound != null) {
            fence.setFenceRange(baiduMap, touch, bound);
        } else {
            fence.setFenceRange(null);
        }
        redraw(false);
        return null;
    }

    private Unit onFenceTypeSelected(MaterialDialog dialog, Integer index, CharSequence text) {
        fence.setFenceType(Fence.FenceType.values()[index]);
        tvFenceType.setText(text);
        return null;
    }

    /**
     * A list dialog of those items with one preselected; a tap picks an item and closes it.
     */
    public void showChoice(int title, List<String> items, int selected,
                           Function3<MaterialDialog, Integer, CharSequence, Unit> listener) {
        MaterialDialog dialog = DialogUtils.createDialog(activity, title);
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, items, null, selected, false, listener);
        dialog.show();
    }

    @OnClick(R.id.tv_shape)
    public void onTvShapeClicked() {
        showChoice(R.string.fence_shape, Fence.Shape.getAllMsg(activity), fence.getShapeType().getValue(), this::onShapeSelected);
    }

    @OnClick(R.id.tv_fence_type)
    public void onTvFenceTypeClicked() {
        showChoice(R.string.fence_type, Fence.FenceType.getAllMsg(activity), fence.getFenceType().getValue(),
                this::onFenceTypeSelected);
    }

    /**
     * A fence needs a description and its points; a new one goes to batchAdd for
     * fenceObjectId, an edited one to updateFence.
     */
    @OnClick(R.id.btn_save)
    public void onBtnSaveClicked() {
        if (!fence.setFenceDescription(etFenceDescription.getText().toString().trim())) {
            showCount(R.string.tips_fence_description);
            return;
        }
        if (!drawn) {
            showCount(R.string.tips_fence_draw);
            return;
        }
        if (TextUtils.isEmpty(fence.getId())) {
            fencePresenter.addFence(fenceObjectId, fence);
        } else {
            fencePresenter.updateFence(fence);
        }
    }

    @OnClick(R.id.btn_delete)
    public void onBtnDeleteClicked() {
        showQuestion(getString(R.string.tips_fence_delete), () -> fencePresenter.deleteFence(fence.getId()));
    }

    /**
     * Back to the fence list, which loads the fences again.
     */
    public void onFenceDone() {
        showCount(R.string.tips_success_operate);
        activity.onBackPressed();
    }

    /**
     * The presenter answers batchAdd and updateFence with onFenceSaved, batchDelete with
     * onFenceDeleted.
     */
    @Override
    public void onFenceSaved() {
        onFenceDone();
    }

    @Override
    public void onFenceDeleted() {
        onFenceDone();
    }

    @Override
    public void onFenceFailed() {
        onFenceDone();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_insert_fence;
    }

    @Override
    public void initViews() {
        super.initViews();
        mapView.setOnTouchListener(this::onMapTouched);
        btnDelete.setVisibility(TextUtils.isEmpty(fence.getId()) ? View.GONE : View.VISIBLE);
        etFenceDescription.setText(fence.getFenceDescription());
        tvShape.setText(fence.getShapeType().getMsg(activity));
        tvFenceType.setText(fence.getFenceType().getMsg(activity));
        redraw(true);
    }
}
