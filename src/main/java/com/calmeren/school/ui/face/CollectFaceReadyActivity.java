/*
 * Entry screen before face capture. It greets the current teacher or selected student by name,
 * sets the face SDK's detection thresholds, and starts SDK initialization. The start button opens
 * the capture screen only once the SDK has reported success. Initialization is asynchronous:
 * initFaceSdkIfNeeded starts it and returns false, and the success callback later sets
 * sdkInitialized on the UI thread. A click before that callback only shows a tip. Initialization
 * is retried after a permission grant and on each click while the flag is still false.
 */
package com.calmeren.school.ui.face;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.base2.BaseActivity;
import app.home.CameraUtils;

import java.util.List;

/**
 * 人脸采集入口
 */
@Route(path = "/school/activity/collectFaceReady")
public class CollectFaceReadyActivity extends BaseActivity {
    @BindView(R.id.but_start_gather)
    public Button butStartGather;
    @BindView(R.id.home_greet_sdk_txt)
    public TextView homeGreetSdkTxt;

    public static final String TAG = CollectFaceReadyActivity.class.getSimpleName();
    /**
     * Written only on the UI thread from the SDK callbacks. Once it is true, initFaceSdkIfNeeded
     * returns without calling initialize again.
     */
    public boolean sdkInitialized = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_face_ready;
    }

    @OnClick(R.id.but_start_gather)
    public void onViewClicked() {
        // 判断摄像头是否开启
        if (!CameraUtils.hasCamera(this)) return;

        // 初始化人脸识别
        if (!initFaceSdkIfNeeded()) {
            // 未初始化，提示用户
            showCount(R.string.tips_face_init);
            // Returns without navigating. The initialize call just started may still succeed, so a
            // later click can proceed.
            return;
        }

        // 路由页面
        RouterManager.navigation("/school/activity/collectFace");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // initFaceSdkIfNeeded gives up while CameraUtils.hasCamera returns false, so it is tried
        // again after a grant. It does nothing once sdkInitialized is true.
        initFaceSdkIfNeeded();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        String txt = getString(R.string.tips_please);
        // Only TEACHER and PARENT add a name. For any other user type the greeting is just the two
        // resource strings joined.
        switch (MyApplication.user.getUserType()) {
            case TEACHER:
                txt += MyApplication.user.getOtherData().getName();
                break;
            case PARENT:
                txt += MyApplication.user.getSelectStudent().getName();
                break;
        }
        txt += getString(R.string.tips_oneself_operate);
        homeGreetSdkTxt.setText(txt);

        // 百度人脸识别配置
        configureFaceSdk();

        // 初始化人脸识别
        initFaceSdkIfNeeded();
    }

    /**
     * 初始化百度人脸
     */
    public final boolean initFaceSdkIfNeeded() {
        // 判断摄像头是否开启
        if (!CameraUtils.hasCamera(this)) return false;

        // 判断是否已初始化
        if (sdkInitialized) return true;

        // 初始化人脸
        String licenseId = getString(R.string.license_id);
        String licenseFileName = getString(R.string.license_file_name);
        // Both callbacks move their work onto the UI thread with runOnUiThread, which keeps every
        // write of sdkInitialized and every message on that thread.
        FaceSDKManager.getInstance().initialize(this, licenseId, licenseFileName,
                new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        runOnUiThread(() -> {
                            sdkInitialized = true;
                        });
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        runOnUiThread(() -> {
                            showCount(R.string.tips_face_error_init);
                            sdkInitialized = false;
                        });
                    }
                });

        // Always returns false after starting initialize, even if initSuccess has already set the
        // flag. Callers see true only on a later call.
        return false;
    }

    /**
     * 百度人脸识别配置
     */
    public final void configureFaceSdk() {
        // Reads the manager's current config, overwrites the thresholds and flags below, and
        // writes it back at the end. initHelpers calls this before initFaceSdkIfNeeded, so these
        // values are in place before initialize is first called from this screen.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        // 可根据实际情况进行参数设置
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6F);
        config.setBlurnessValue(0.1F);
        config.setBrightnessValue(82.0F);
        config.setOcclusionValue(0.5F);
        config.setHeadPitchValue(8);
        config.setHeadYawValue(8);
        config.setEyeClosedValue(0.7F);
        config.setCacheImageNum(3);
        config.setOpenMask(false);

        // 是否开启提示音
        config.setSound(true);

        config.setScale(1);
        // 传入裁剪图片的高
        config.setCropHeight(640);
        // 保存裁剪图片的放大比例
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);

        FaceSDKManager.getInstance().setFaceConfig(config);
    }
}
