/*
 * Ties a camera to a SurfaceView's lifecycle. The constructor registers for surface events; the
 * default camera opens and starts previewing when the surface is created and is released when the
 * surface is destroyed. Preview frames and taken pictures go to the CameraCallback, and a failed
 * open goes to onError. An orientation set before the camera opens is stored and applied when it
 * opens.
 */
package app.common.lib.helper.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 摄像头控制：在 SurfaceView 上预览，按给定方向拍照，结果交给回调
 */
public class CameraHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface CameraCallback {
        void onPictureTaken(byte[] data, Camera camera);

        void onPreviewFrame(byte[] data, Camera camera);

        void onError(String msg);
    }

    public Activity activity;
    public SurfaceView surfaceView;
    public Camera camera;
    public CameraCallback callback;
    /**
     * Degrees passed to Camera.setDisplayOrientation. It is kept here so a value set before the
     * surface exists is still applied in surfaceCreated.
     */
    public int displayOrientation;

    public CameraHelper(Activity activity, SurfaceView surfaceView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(this);
    }

    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        if (camera != null) camera.setDisplayOrientation(displayOrientation);
    }

    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    /**
     * @param rotation 照片的旋转角度
     */
    public void takePicture(int rotation) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        // Sets the rotation recorded for the captured picture; the preview orientation is left
        // unchanged.
        parameters.setRotation(rotation);
        camera.setParameters(parameters);
        camera.takePicture(null, null, (data, taken) -> {
            if (callback != null) callback.onPictureTaken(data, taken);
            // The camera stops previewing after a picture is taken, so the preview is restarted
            // after the callback returns.
            taken.startPreview();
        });
    }

    public void release() {
        if (camera == null) return;
        // The frame callback is cleared first, so no onPreviewFrame reaches the callback while the
        // camera is stopping or after it is released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            release();
            if (callback != null) callback.onError(e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (callback != null) callback.onPreviewFrame(data, camera);
    }
}
