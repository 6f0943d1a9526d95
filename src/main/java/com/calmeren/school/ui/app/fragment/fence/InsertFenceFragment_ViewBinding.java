/*
 * Binds the fence form of InsertFenceFragment on top of the map that the parent binding handles,
 * and sends clicks on shape, alarm type, delete and save to the fragment's handlers. The
 * constructor binds the parent first. unbind clears this class's fields and listeners and then
 * calls the parent's unbind.
 */
package com.calmeren.school.ui.app.fragment.fence;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

/**
 * Binds the fence form over the map of FenceBaseFragment_ViewBinding and routes the clicks on the
 * shape, the alarm type, save and delete.
 */
public class InsertFenceFragment_ViewBinding extends FenceBaseFragment_ViewBinding {
    /**
     * Typed as InsertFenceFragment, separate from the parent's target; each binding clears its own
     * target in its own unbind.
     */
    public InsertFenceFragment target;

    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    public View shapeView;
    public View fenceTypeView;
    public View deleteView;
    public View saveView;

    public InsertFenceFragment_ViewBinding(final InsertFenceFragment target, View source) {
        // The parent binds mapView and sets its own target before any form field is looked up.
        super(target, source);
        this.target = target;

        View view;
        target.etFenceDescription = Utils.findRequiredViewAsType(source, R.id.et_fence_description, "field 'etFenceDescription'", EditText.class);
        // findRequiredView throws if the layout lacks this id, so every bound view must exist in
        // fragment_insert_fence.
        view = Utils.findRequiredView(source, R.id.tv_shape, "field 'tvShape' and method 'onTvShapeClicked'");
        target.tvShape = Utils.castView(view, R.id.tv_shape, "field 'tvShape'", TextView.class);
        shapeView = view;
        // A debouncing listener filters rapid repeated taps, so one quick double tap does not open
        // two dialogs or save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTvShapeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fence_type, "field 'tvFenceType' and method 'onTvFenceTypeClicked'");
        target.tvFenceType = Utils.castView(view, R.id.tv_fence_type, "field 'tvFenceType'", TextView.class);
        fenceTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTvFenceTypeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnDeleteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnSaveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InsertFenceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.etFenceDescription = null;
        target.tvShape = null;
        target.tvFenceType = null;
        target.btnDelete = null;
        target.btnSave = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into a fragment whose fields are null.
        shapeView.setOnClickListener(null);
        shapeView = null;
        fenceTypeView.setOnClickListener(null);
        fenceTypeView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        // Runs last and clears mapView and the parent's target; that target is still set at this
        // point, so the parent's check passes on the first unbind.
        super.unbind();
    }
}
