/*
 * Builds PictureSelector image requests: createPictureModel opens the camera when action equals
 * the hint_camera string and otherwise a gallery that must pick exactly one image, then sets the
 * image engine, optional crop and compression. selectPicture adds compression settings, no crop,
 * and sends results to the listener.
 */
package app.support;

import android.app.Activity;
import android.os.Build;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.calmeren.school.R;

public class PictureHelper {


    static public void selectPicture(Activity activity, String action, OnResultCallbackListener<LocalMedia> listener){
        PictureSelectionModel model = createPictureModel(activity, action, false);
        model.minimumCompressSize(2048)
                .compressQuality(2048)
                .synOrAsy(true);
        model.forResult(listener);
    }

    static public PictureSelectionModel createPictureModel(Activity activity, String action, boolean isCorp) {
        PictureSelector selector = PictureSelector.create(activity);
        PictureSelectionModel model;
        // Any other action, null included, opens the gallery, since equals on the resource string
        // returns false.
        if (activity.getString(R.string.hint_camera).equals(action)) {
            model = selector.openCamera(PictureMimeType.ofImage());
            // From Android 10 (API 29) on the format is given as a MIME type, below it as a file
            // suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                model.imageFormat("image/jpeg");
            } else {
                model.imageFormat(".jpg");
            }
        } else {
            model = selector.openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1);
        }

        model.imageEngine(PictureImageEngine.getInstance())
            .isEnableCrop(isCorp)
            .isCompress(true);
        return model;
    }
}
