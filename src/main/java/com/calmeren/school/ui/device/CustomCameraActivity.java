/*
 * A full-screen camera capture screen. At setup it raises the window brightness, attaches a
 * CameraHelper to the SurfaceView, and starts an orientation listener that keeps the rotation
 * passed to takePicture up to date. The photograph button uses that shared rotation value, and
 * onDestroy releases the camera and stops the listener.
 */
package com.calmeren.school.ui.device;

import android.hardware.Camera;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeren.school.R;

import app.common.lib.helper.camera.CameraHelper;
import app.ui.base2.BaseActivity;

public class CustomCameraActivity extends BaseActivity implements CameraHelper.CameraCallback {

  /**
   * 显示摄像头数据
   */
  @BindView(R.id.sf_camera)
  public SurfaceView sfCamera;
  /**
   * 取消
   */
  @BindView(R.id.btn_cancel)
  public Button btnCancel;
  /**
   * 拍照
   */
  @BindView(R.id.btn_photograph)
  public ImageButton btnPhotograph;
  /**
   * 控制摄像头
   */
  public CameraHelper cameraPresenter;
  /**
   * 固定照片的方向
   */
  public int rotation = 0;
  /**
   * 重力感应
   */
  public OrientationEventListener orientationListener;

  @Override
  public int getLayoutId() {
    return R.layout.activity_collect_face;
  }

  @Override
  public void initHelpers() {
    super.initHelpers();
    applyScreenBrightness();
    // Runs after the binding, since CameraHelper needs sfCamera to be set.
    startCamera();
    startOrientationListener();
  }

  @Override
  public void onPictureTaken(byte[] data, Camera camera) {
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {

  }

  @Override
  public void onError(String msg) {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null checks cover a helper or listener that was never created.
    if (cameraPresenter != null) cameraPresenter.release();
    if (orientationListener != null) orientationListener.disable();
  }

  @OnClick(R.id.btn_cancel)
  public void onBtnCancelClicked() {
    finish();
  }

  @OnClick(R.id.btn_photograph)
  public void onBtnPhotographClicked() {
    // Passes whichever rotation the orientation listener last recorded.
    cameraPresenter.takePicture(rotation);
  }

  /**
   * 打开屏幕亮度
   */
  public final void applyScreenBrightness() {
    WindowManager.LayoutParams params = this.getWindow().getAttributes();
    // Window brightness is a 0 to 1 fraction, so 200 out of 255 gives about 0.78.
    params.screenBrightness = 200.0f / 255.0f;
    this.getWindow().setAttributes(params);
  }

  /**
   * 初始化摄像头
   */
  public final void startCamera() {
    cameraPresenter = new CameraHelper(this, sfCamera);
    cameraPresenter.setDisplayOrientation(0);
    cameraPresenter.setCallback(this);
  }

  /**
   * 开启重力感应，固定方向
   */
  public final void startOrientationListener() {
    if (orientationListener == null) {
      orientationListener = new OrientationEventListener(this) {
        @Override
        public void onOrientationChanged(int orientation) {
          // Each 90 degree band of device tilt maps to a fixed photo rotation. For example, 100
          // gives 180, 200 gives 270, and 300 gives 0. Values from 315 upward, below 45, and the
          // unknown value -1 all fall through to 90.
          if (45 <= orientation && orientation < 135) {
            rotation = 180;
          } else if (135 <= orientation && orientation < 225) {
            rotation = 270;
          } else if (225 <= orientation && orientation < 315) {
            rotation = 0;
          } else {
            rotation = 90;
          }
        }
      };
    }
    // Enabling sits outside the null check, so a repeated call re-enables the existing listener
    // instead of building a new one.
    orientationListener.enable();
  }
}
