/*
 * Full-screen dialog with a transparent background and a 0.25 dim that moves the scan image down
 * toward the screen bottom in an endless 2-second loop. onStart2 and onStop2 keep an open counter:
 * a start with the counter at zero or below shows the dialog, and a stop that brings it to zero or
 * below dismisses it. fragmentManager must be assigned by the caller before onStart2, since
 * nothing here sets it.
 */
package com.calmeren.school.ui.utils.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import school.view.callback.ViewLifecycle;

@Route(path = "/school/fragment/dialog/scan")
public class ScanDialog extends BaseDialogFragment implements ViewLifecycle {

    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    public int openCount = 0;
    public FragmentManager fragmentManager;
    public Rect screenRect = new Rect();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attribute = window.getAttributes();
        attribute.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attribute.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attribute);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0.25f);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_scan;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Runs once per instance, so the display size is measured on first creation only.
        activity.getWindowManager().getDefaultDisplay().getRectSize(screenRect);
    }

    @Override
    public void refreshView() {
        super.refreshView();

        // TranslateAnimation deltas are offsets from the laid-out position: with top 100 and a
        // screen bottom of 1920 px the image moves from 100 px to 1920 px below where it sits,
        // with a fixed x offset equal to its left.
        TranslateAnimation animation = new TranslateAnimation(ivScan.getLeft(), ivScan.getLeft(), ivScan.getTop(), screenRect.bottom);
        animation.setDuration(2000);
        animation.setFillAfter(true);
        animation.setRepeatCount(-1);
        ivScan.startAnimation(animation);
    }

    @Override
    public void onStart2() {
        // Trace: the first start goes 0 to 1 and shows, a second start makes 2, one stop brings it
        // to 1 and keeps the dialog, the next stop reaches 0 and dismisses. An extra stop leaves
        // -1, which the next start resets to 1.
        if (openCount > 0) {
            openCount += 1;
        } else {
            openCount = 1;
            FragmentTransaction transition = fragmentManager.beginTransaction();
            transition.remove(this);
            transition.commitAllowingStateLoss();
            show(fragmentManager, ScanDialog.class.getSimpleName());
        }
    }

    @Override
    public void onStop2() {
        openCount -= 1;
        if (openCount <= 0) {
            try {
                dismiss();
            } catch (Exception e) {
            }
        }
    }
}
