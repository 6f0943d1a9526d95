/*
 * Base for screens. onCreate inflates the layout a subclass names, binds views with ButterKnife,
 * injects ARouter arguments, then builds the wait dialog and result helper returned by
 * getToggleable and getMessenger. onStart subscribes to the fragment-stack view model so that
 * onFragmentChanged hears changes. Permission results are forwarded to EasyPermissions, and the
 * dialog and message methods delegate to helper classes with this activity as context.
 */
package app.ui.base2;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.show.result.BaseResult;
import com.calmeren.school.utils.show.wait_dialog.WaitDialog;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import pub.devrel.easypermissions.EasyPermissions;

import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

import i.v.a.h.x.dialog.DialogView;
import i.v.a.h.x.message.MessageView;
import i.v.a.h.x.message.MessageHelper;
import i.v.a.h.x.dialog.DialogHelper;

import i.v.a.viewmodel.FragmentStackViewModel;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements DialogView, MessageView, EasyPermissions.PermissionCallbacks {
    public WaitDialog waitDialog;
    public BaseResult baseResult;
    /**
     * Cached so every onStart hands the same observer object to observe; building a new method
     * reference each time would create a distinct observer.
     */
    public Observer<BaseFragment> fragmentObserver;

    @Override
    public DialogCallback getMessenger() {
        return baseResult;
    }

    /**
     * 注册当前实例的fragment listener
     */
    public final void registerFragmentObserver() {
        if (fragmentObserver == null) {
            fragmentObserver = this::onFragmentChanged;
        }
        FragmentStackViewModel.obtain(this).observe(this, fragmentObserver);
    }

    public void initHelpers() {
        waitDialog = new WaitDialog(this);
        baseResult = new BaseResult(this);
    }

    // 替换Activity的Fragment
    public void replaceFragment(int id, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The transaction is not added to the back stack, so Back does not bring the previous
        // fragment back.
        transaction.replace(id, fragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called inside super.onCreate, so it cannot depend on fields a subclass
        // sets later in its own onCreate.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // Helpers are built last, so getMessenger and getToggleable return null until onCreate
        // reaches this call.
        initHelpers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow that setTitle enables acts as Back, and the item still falls through
            // to the superclass, whose result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the outcome to onPermissionsGranted or onPermissionsDenied on
        // this activity; both are empty here, for subclasses to override.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on every start, not only the first.
        registerFragmentObserver();
    }

    //设置Activity的标题
    public boolean setTitle(String title) {
        // This overloads rather than overrides Activity.setTitle: a String argument selects it. It
        // returns false and changes nothing when there is no action bar, and otherwise also shows
        // the up arrow.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return false;
        }
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        return true;
    }

    @Override
    public ViewLifecycle getToggleable() {
        return waitDialog;
    }

    /**
     * 提供当前布局文件的id
     */
    abstract public int getLayoutId();

    @Override
    public void showSelector(String title, String message, DialogCallback.Confirm callback) {
        MessageHelper.showTitledDialog(this, title, message, callback);
    }

    @Override
    public void showPrompt(String message, DialogCallback.Confirm callback) {
        MessageHelper.showDialogWithCallback(this, message, callback);
    }

    @Override
    public void showPicker(String title, String message, DialogCallback.Confirm callback) {
        MessageHelper.showTitledConfirm(this, title, message, callback);
    }

    @Override
    public void showHint(String message) {
        MessageHelper.showMessageText(this, message);
    }

    @Override
    public void showCount(int resId) {
        MessageHelper.showResourceToast(this, resId);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so MessageView callers get an Activity context.
        return this;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void showPair(String title, String message) {
        MessageHelper.showTitledText(this, title, message);
    }

    @Override
    public void onStart2() {
        DialogHelper.showDialogs(this);
    }

    /**
     * Empty hook; subclasses override it to react to fragment-stack updates delivered through
     * fragmentObserver.
     */
    public void onFragmentChanged(BaseFragment f) {
    }

    @Override
    public void showQuestion(String message, DialogCallback.Confirm callback) {
        MessageHelper.showConfirmWithCallback(this, message, callback);
    }

    @Override
    public void onStop2() {
        DialogHelper.hideDialogs(this);
    }

    @Override
    public void showTriple(Object messageId, Integer code, String message) {
        MessageHelper.showIntOrToast(this, messageId, code, message);
    }
}
