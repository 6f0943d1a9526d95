/*
 * Shows dialogs and toasts on the given activity through DialogUtils, and registers itself with
 * that activity's lifecycle when constructed. Selector and picker calls open success and warning
 * dialogs. Every text-only call ends in showPair with a null title.
 */
package com.calmeren.school.utils.show.result;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.DialogUtils;
import app.ui.base2.BaseActivity;
import school.view.callback.DialogCallback;

/**
 * 基础显示结果
 */
public class BaseResult implements DialogCallback, DefaultLifecycleObserver {

	public BaseActivity activity;

	public BaseResult(BaseActivity activity) {
		this.activity = activity;
		activity.getLifecycle().addObserver(this);
	}

	@Override
	public void showSelector(String title, String message, Confirm selector) {
		DialogUtils.showSuccessDialog(activity, title, message, selector);
	}

	@Override
	public void showPicker(String title, String message, Confirm picker) {
		DialogUtils.showWarnDialog(activity, title, message, picker);
	}

	@Override
	public void showHint(String hint) {
		showPair(null, hint);

	}

	@Override
	public void showCount(int stringId) {
		// Resolves the string resource against the activity, then shows it as an untitled toast.
		showPair(null, activity.getString(stringId));
	}

	@Override
	public void showPair(String title, String content) {
		DialogUtils.showToast(activity, title, content);
	}

	@Override
	public void showTriple(Object something, Integer stringId, String hint) {
		// A non-null stringId wins over hint. showTriple(x, null, "Saved") shows "Saved", while
		// showTriple(x, id, "Saved") shows the resource text; the first argument is not read.
		if (stringId != null) showCount(stringId);
		else showHint(hint);
	}

	// lifecycle
	@Override public void onDestroy(LifecycleOwner lifecycleOwner) {}
}
