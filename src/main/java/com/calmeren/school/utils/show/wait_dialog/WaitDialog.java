/*
 * Reference-counted loading dialog tied to an activity's lifecycle. Nested onStart2 calls share
 * one LoadingDialog showing the loading string, and only the matching last onStop2 dismisses it.
 */
package com.calmeren.school.utils.show.wait_dialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hb.dialog.dialog.LoadingDialog;
import com.calmeren.school.R;

import app.ui.base2.BaseActivity;
import school.view.callback.ViewLifecycle;

/**
 * 加载动画
 */
public class WaitDialog implements ViewLifecycle, DefaultLifecycleObserver {

	public BaseActivity activity;
	public LoadingDialog dialog;
	/**
	 * Number of outstanding onStart2 calls. For example: start, start, then stop leaves 1 with the
	 * dialog still up; one more stop reaches 0 and dismisses it.
	 */
	public int showCount = 0;
	public String message;

	public WaitDialog(BaseActivity activity) {
		this.activity = activity;
		message = activity.getString(R.string.tips_loading);
		activity.getLifecycle().addObserver(this);
	}

	// 显示加载 Dialog，已显示时只增加计数
	@Override
	public void onStart2() {
		if (showCount > 0) showCount++;
		else {
			// Any count at or below zero counts as not shown, so a fresh dialog is created and the
			// count resets to 1; surplus earlier stops do not carry over.
			showCount = 1;
			dialog = new LoadingDialog(activity);
			dialog.b(message);
			dialog.show();
		}
	}

	// 释放掉 加载的Dialog
	@Override
	public void onStop2() {
		if (--showCount <= 0) dialog.dismiss();
	}

	// <editor-fold desc="注册 生命周期">
	@Override public void onDestroy(LifecycleOwner lifecycleOwner) {}
	// </editor-fold>
}
