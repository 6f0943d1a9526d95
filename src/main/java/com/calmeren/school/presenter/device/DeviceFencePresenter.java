/*
 * Manages electronic fences: adding, updating and deleting single fences, and loading the fences
 * of a class or of a student. Writes ignore the reply and only notify the view. Both loads share
 * showFences, which parses the list and sets each fence's shape type from its range before the
 * view sees it.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.FenceView;
import app.api.device.FenceApi;
import app.support.JsonUtils;
import com.calmeren.school.R;
import com.calmeren.school.entity.Fence;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.presenter.Presenter;

import java.util.List;

/**
 * @name DeviceFencePresenter
 * 电子围栏功能的中介者实现
 */
public class DeviceFencePresenter extends Presenter<FenceView> {
    // 围栏接口
    public FenceApi fenceSource;

    public DeviceFencePresenter(FenceView view) {
        super(view);
        fenceSource = new FenceApi();
    }

    /**
     * Add and update both end in onFenceSaved, so the view cannot tell them apart from this
     * callback.
     */
    private void onFenceAdded(String data) {
        view.onFenceSaved();
    }

    private void onFenceDeleted(String data) {
        view.onFenceDeleted();
    }

    private void onFenceUpdated(String data) {
        view.onFenceSaved();
    }

    /**
     * The object id and fence go to the API unchanged. The response body is ignored and success
     * calls onFenceSaved.
     */
    public void addFence(String fenceObjectId, Fence fence) {
        Presenter.subscribe(fenceSource.batchAdd(fenceObjectId, fence),
                view, view, data -> onFenceAdded(data));
    }

    public void deleteFence(String fenceId) {
        Presenter.subscribe(fenceSource.batchDelete(fenceId), view,
                view, data -> onFenceDeleted(data));
    }

    public void loadFences(ClassInformation info) {
        Presenter.subscribe(fenceSource.getClassFences(info), view,
                view, data -> showFences(data));
    }

    /**
     * Public and final, so both load paths and any outside caller share one parser that subclasses
     * cannot override.
     */
    public final void showFences(String data) {
        List<Fence> fences = JsonUtils.getInstance().fromJsonList(data, Fence.class);
        if (fences == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        // The shape type is computed here from each fence's range rather than read from the reply;
        // an empty list skips the loop and still reaches onFenceList.
        for (Fence fence : fences)
            fence.setShapeType(Fence.computeShape(fence.getFenceRange()));
        view.onFenceList(fences);
    }

    public void loadFencesForStudent(Student student) {
        Presenter.subscribe(fenceSource.getStudentFences(student), view,
                view, data -> showFences(data));
    }

    public void updateFence(Fence fence) {
        Presenter.subscribe(fenceSource.updateFence(fence), view,
                view, data -> onFenceUpdated(data));
    }
}
