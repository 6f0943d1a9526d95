/*
 * Common base for the app's fragments that wires the host activity, view binding, a wait dialog, a
 * result messenger and a shared result observer into the fragment lifecycle. onAttach stores the
 * activity as the context and as the default view-model owner. onCreateView creates the dialogs
 * once and binds views against getLayoutId. onActivityCreated runs loadData once and then
 * initViews, which subclasses extend after calling super so that observeResult stays registered.
 * Message and dialog requests are forwarded to helper classes with this fragment as the view.
 */
package com.calmeren.school.ui.utils.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;

import butterknife.ButterKnife;

import com.github.mikephil.charting.utils.Utils;
import i.v.a.h.x.dialog.DialogHelper;
import i.v.a.h.x.dialog.DialogView;
import i.v.a.h.x.message.MessageHelper;
import i.v.a.h.x.message.MessageView;
import app.ui.base2.BaseActivity;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import i.v.a.viewmodel.FragmentStackViewModel;
import com.calmeren.school.R;
import com.calmeren.school.utils.show.result.BaseResult;
import com.calmeren.school.utils.show.wait_dialog.WaitDialog;

/**
 * 基础Fragment
 */
public abstract class BaseFragment extends Fragment implements MessageView, DialogView {
    // 发布状态
    public String state;
    /**
     * Set to this fragment in onAttach; it owns the child fragments and is the value some
     * subclasses post to the shared view model.
     */
    public BaseFragment hostFragment;
    // 宿主活动
    public BaseActivity activity;
    /**
     * Owner of the shared FragmentStackViewModel; if setStoreOwner is not called before attach,
     * onAttach falls back to the activity.
     */
    public ViewModelStoreOwner storeOwner;
    // 等待弹窗
    public WaitDialog waitDialog;
    /**
     * Returned by getMessenger; it is null until initDialogs runs.
     */
    public BaseResult baseResult;
    /**
     * Created lazily and then reused, so every observeResult call passes the same observer
     * instance.
     */
    public Observer<BaseFragment> observer;
    /**
     * Guards that limit initDialogs and loadData to the first view creation, even when the view is
     * rebuilt later.
     */
    public boolean viewInflated = false, dataLoaded = false;

    /**
     * 替换内部组件
     *
     * @param id       id
     * @param fragment 内部组件
     */
    public void replaceChildFragment(int id, Fragment fragment) {
        // Needs onAttach to have run, because hostFragment is null before it. The commit is
        // asynchronous, so the child is not yet present when this method returns.
        FragmentManager fragmentManager = hostFragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(id, fragment);
        transaction.commit();
    }

    public void setStoreOwner(final ViewModelStoreOwner storeOwner) {
        this.storeOwner = storeOwner;
    }

    @Override
    public DialogCallback getMessenger() {
        return baseResult;
    }

    /**
     * Returns the attached BaseActivity instead of the framework context, so it is null before
     * onAttach.
     */
    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 加载数据只用加载一次
        if (!dataLoaded) {
            // loadData runs only on the first onActivityCreated. initViews below runs every time,
            // so a view rebuilt from the back stack is set up again without reloading data.
            dataLoaded = true;
            loadData();
        }
        initViews();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        activity = (BaseActivity) context;
        hostFragment = this;
        if (storeOwner == null)
            storeOwner = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 弹窗只需初始化一次
        if (!viewInflated) {
            // initDialogs needs activity, which onAttach has already set by this point.
            viewInflated = true;
            initDialogs();
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding here fills the annotated view fields before onActivityCreated calls initViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onResultChanged(BaseFragment goodsFragment) {

    }

    public final void observeResult() {
        if (observer == null) {
            // Method reference to onResultChanged, which subclasses override to react to posted
            // results.
            observer = this::onResultChanged;
        }

        // The observation follows the view lifecycle. It stops when the view is destroyed and is
        // registered again by the next initViews.
        FragmentStackViewModel.obtain(this).observe(getViewLifecycleOwner(), observer);
    }

    /**
     * 弹窗加载，只需要弹出一次即可
     */
    public void initDialogs() {
        // Each dialog is created only when it is null, so a value a subclass assigned beforehand
        // is kept.
        if (waitDialog == null)
            waitDialog = new WaitDialog(activity);
        if (baseResult == null)
            // 基础结果组件
            baseResult = new BaseResult(activity);
    }

    public void loadData() {

    }

    /**
     * Subclasses call super first so that the result observer is registered.
     */
    public void initViews() {
        observeResult();
    }

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    @Override
    public ViewLifecycle getToggleable() {
        return waitDialog;
    }

    @Override
    public void onStart2() {
        DialogHelper.showDialogs(this);
    }

    @Override
    public void onStop2() {
        DialogHelper.hideDialogs(this);
    }

    @Override
    public void showCount(@StringRes int resId) {
        MessageHelper.showResourceToast(this, resId);
    }

    @Override
    public void showHint(String message) {
        MessageHelper.showMessageText(this, message);
    }

    @Override
    public void showTriple(Object value, Integer resId, String msg) {
        MessageHelper.showIntOrToast(this, value, resId, msg);
    }

    @Override
    public void showSelector(String title, String message, DialogCallback.Confirm callback) {
        MessageHelper.showTitledDialog(this, title, message, callback);
    }

    @Override
    public void showQuestion(String message, DialogCallback.Confirm callback) {
        MessageHelper.showConfirmWithCallback(this, message, callback);
    }

    @Override
    public void showPrompt(String message, DialogCallback.Confirm callback) {
        MessageHelper.showDialogWithCallback(this, message, callback);
    }

    @Override
    public void showPair(String info, String name) {
        MessageHelper.showTitledText(this, info, name);
    }

    @Override
    public void showPicker(String message, String title, DialogCallback.Confirm callback) {
        MessageHelper.showTitledConfirm(this, message, title, callback);
    }

    public View createEmptyView(ViewGroup container) {
        // Uses the no-data drawable; a subclass can override this to supply another empty view.
        return createPlaceholderView(container, R.drawable.bg_no_data);
    }

    /**
     * 占位图，默认大小300x300
     *
     * @param container 容器布局
     * @param resId     占位图id
     * @return 占位图的View
     */
    public final View createPlaceholderView(ViewGroup container, @DrawableRes int resId) {
        // Returns null and adds nothing when there is no container.
        if (container == null)
            return null;
        ViewGroup parent = new ConstraintLayout(activity);
        ImageView image = new ImageView(activity);
        image.setImageResource(resId);
        // 加载图片的大小需要自己进行一些转换
        Utils.init(activity);
        // 图片大小为300x300
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) Utils.convertDpToPixel(300),
                (int) Utils.convertDpToPixel(300));
        // Constraining all four edges to the parent centres the 300dp square inside the
        // ConstraintLayout.
        params.startToStart = ConstraintSet.PARENT_ID;
        params.endToEnd = ConstraintSet.PARENT_ID;
        params.topToTop = ConstraintSet.PARENT_ID;
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        parent.addView(image, params);
        ViewGroup.LayoutParams containerParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The wrapper fills the container, and the returned wrapper is the handle for removing it
        // later.
        container.addView(parent, containerParams);

        return parent;
    }
}
