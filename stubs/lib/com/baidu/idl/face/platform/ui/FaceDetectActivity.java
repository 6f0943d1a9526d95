// Stand-in for Baidu Face SDK (not served): no detection engine; the licence check always fails.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;

import java.util.HashMap;

/** Shows only the tip view: there is no camera preview and no detection, so onDetectCompletion is never called by this class. */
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
    }

    public void onDetectCompletion(FaceStatusNewEnum status, String message,
                                   HashMap<String, ImageInfo> base64ImageCropMap,
                                   HashMap<String, ImageInfo> base64ImageSrcMap) {
        if (status == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
        }
    }
}
