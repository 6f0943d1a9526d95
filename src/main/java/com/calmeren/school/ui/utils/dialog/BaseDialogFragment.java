/*
 * Base for the app's dialog fragments, giving subclasses three hooks: initViews and initData run
 * once per instance, and refreshView runs on every onActivityCreated. The host context must be a
 * BaseActivity or onAttach throws ClassCastException. show is replaced to reset DialogFragment's
 * shown flags and add the fragment with commitAllowingStateLoss.
 */
package com.calmeren.school.ui.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base2.BaseActivity;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment extends DialogFragment {

    public BaseActivity activity;
    public boolean viewCreated = false;
    public boolean dataLoaded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!viewCreated) {
            viewCreated = true;
            // initViews runs before inflation and ButterKnife binding, so @BindView fields are
            // still null on the first call; the flag keeps it from running again when the view is
            // recreated.
            initViews();
        }
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
        // Unlike initData, refreshView runs every time, after the latest onCreateView has bound
        // the views.
        refreshView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 通过反射重置 DialogFragment 的显示状态标记
        try {
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            dismissedField.setAccessible(true);
            shownByMeField.setAccessible(true);
            dismissedField.setBoolean(this, false);
            shownByMeField.setBoolean(this, true);
        } catch (Exception e) {
        }
        // Runs whether or not the reflection succeeded; commitAllowingStateLoss lets the add go
        // through even after the host state is saved.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void initViews() {

    }

    public void refreshView() {

    }

    public void initData() {

    }

    public abstract int getLayoutId();
}
