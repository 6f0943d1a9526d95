/*
 * Picks one captured face image from the detector's results, writes it to a new image file, and
 * opens the upload screen with that file's path. When detection finishes, onDetectCompletion acts
 * on the status. A timeout closes the screen, and a blurred image changes the top tip. OK with
 * mIsCompletion set runs saveCollectedFace, which first calls selectBestImage to put the chosen
 * image's Base64 text into the inherited mBmpStr and then writes it out.
 */
package com.calmeren.school.ui.face;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.calmeren.school.R;

import app.ui.DialogUtils;
import app.imaging.ImageFileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采集人脸
 */
@Route(path = "/school/activity/collectFace")
public class CollectFaceActivity extends FaceDetectActivity {
    /**
     * 采集人脸图像，并保存
     *
     * @param images image
     */
    public final void saveCollectedFace(HashMap<String, ImageInfo> images) {
        // This must run first because the write below reads mBmpStr. If images is null or empty,
        // whatever mBmpStr already held is written instead.
        selectBestImage(images);

        String faceFilePath = ImageFileUtils.createImagePath(this);
        // On a failed write the user gets an error toast and the screen closes, so navigation to
        // the upload page happens only after a successful write.
        if (!ImageFileUtils.decryptToFile(mBmpStr, faceFilePath)) {    // 保存文件失败
            DialogUtils.showToast(this, null, getString(R.string.tips_error_save_image));
            finish();
            return;
        }

        // 跳转到上传页面
        ARouter.getInstance().build("/school/activity/faceUpload")
                .withString("faceFilePath", faceFilePath)
                .navigation();
    }

    /**
     * 选取最佳的图片
     *
     * @param images 采集到的图像
     */
    public final void selectBestImage(HashMap<String, ImageInfo> images) {
        if (images == null || images.size() <= 0) {
            return;
        }

        // 排序
        List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(images.entrySet());
        Collections.sort(list, (o1, o2) -> {
            // Each key must have at least three underscore-separated parts with a number in the
            // third, or split indexing or Float.valueOf throws. For example, "x_y_0.9" yields 0.9.
            String key1 = o1.getKey().split("_")[2];
            String key2 = o2.getKey().split("_")[2];

            // Comparing key2 to key1 sorts in descending order, so with third fields 0.9 and 0.7
            // the 0.9 entry ends up at index 0.
            return Float.valueOf(key2).compareTo(Float.valueOf(key1));
        });

        // 最优人脸
        ImageInfo imageInfo = list.get(0).getValue();
        mBmpStr = imageInfo.getBase64();
    }

    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap, base64ImageSrcMap);

        if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // 超时
            DialogUtils.showToast(this, null, getString(R.string.tips_operate_timeout));
            finish();
            return;
        }

        if (status == FaceStatusNewEnum.DetectRemindCodeImageBlured) {
            // 图像模糊
            mFaceDetectRoundView.setTipTopText(getString(R.string.tips_face_error_blur));
        }

        // Only the cropped-image map is handed on. Statuses not tested above get no action beyond
        // the superclass call.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            saveCollectedFace(base64ImageCropMap);
        }
    }
}
