/*
 * Connects FaceUploadActivity's two buttons and preview image from a root view. Each button is
 * looked up, cast into its field, and given a debouncing listener that calls the matching click
 * handler, while the circle image is found and cast in one step. unbind throws if it has already
 * run; otherwise it clears the activity's fields and removes both listeners.
 */
package com.calmeren.school.ui.face;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.idl.face.platform.ui.widget.CircleImageView;
import com.calmeren.school.R;

/**
 * FaceUploadActivity 视图绑定
 */
public class FaceUploadActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a repeated call fails with IllegalStateException instead of
     * touching fields that are already null.
     */
    public FaceUploadActivity target;

    /**
     * Stored apart from the activity's typed fields so that unbind can still detach each listener
     * after those fields are set to null.
     */
    public View returnHomeView;
    public View uploadView;

    public FaceUploadActivity_ViewBinding(final FaceUploadActivity target, View source) {
        this.target = target;

        // One local is reused for both button lookups. Each button gets its listener and stored
        // reference before the next lookup overwrites the local.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_return_home, "field 'btnReturnHome' and method 'onBtnReturnHomeClicked'");
        target.btnReturnHome = Utils.castView(view, R.id.btn_return_home, "field 'btnReturnHome'", Button.class);
        returnHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnReturnHomeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onBtnUploadClicked'");
        target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
        uploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnUploadClicked();
            }
        });
        // Needs no listener, so it is fetched and type-checked in one call and no extra view
        // reference is kept.
        target.circleHead = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        FaceUploadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnReturnHome = null;
        target.btnUpload = null;
        target.circleHead = null;

        // Listener removal uses the stored views, because the activity's own fields were already
        // cleared above.
        returnHomeView.setOnClickListener(null);
        returnHomeView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
    }
}
