// Stand-in for Baidu Face SDK (not served): no detection engine; the licence check always fails.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Shows only the tip view: there is no camera preview and no detection. Once created it hands back
 * one image, as a detection that succeeded at once: onDetectCompletion(OK) with a plain JPEG in
 * the crop map under "bestCropDetectImage_0_1.0".
 */
public class FaceDetectActivity extends Activity {

    protected String mBmpStr;
    protected boolean mIsCompletion;
    protected FaceDetectRoundView mFaceDetectRoundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFaceDetectRoundView = new FaceDetectRoundView(this);
        mFaceDetectRoundView.setGravity(Gravity.CENTER);
        setContentView(mFaceDetectRoundView);
        new Handler(Looper.getMainLooper()).post(this::handBackImage);
    }

    private void handBackImage() {
        if (isFinishing()) {
            return;
        }
        Bitmap face = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HashMap<String, ImageInfo> images = new HashMap<>();
        images.put("bestCropDetectImage_0_1.0", new ImageInfo(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP)));
        onDetectCompletion(FaceStatusNewEnum.OK, "", images, new HashMap<>(images));
    }

    public void onDetectCompletion(FaceStatusNewEnum status, String message,
                                   HashMap<String, ImageInfo> base64ImageCropMap,
                                   HashMap<String, ImageInfo> base64ImageSrcMap) {
        if (status == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
        }
    }
}
