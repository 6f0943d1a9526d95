/*
 * Runs face quality checks and returns the first failing tip string, or null when all pass.
 */
package com.calmeren.school.entity.baidu.face;

import android.content.Context;

import com.calmeren.school.R;

public class Quality {
    // 遮挡检测
    public Occlusion occlusion;
    // 人脸完整度, completeness != 1 时不完整
    public int completeness;
    // 照片光照程度, 通过 if (illumination < 40) 显示不佳
    public int illumination;
    // 人脸模糊程度, 通过 if (blur > 0.7) 不清晰
    public double blur;

    public String check(Context context) {
        // The order decides which tip wins: occlusion, then blur, light, completeness. occlusion
        // must be non-null, since it is dereferenced without a check.
        String check = occlusion.check(context);
        if (check != null) return check;
        if (blur > 0.7) {
            return context.getString(R.string.tips_face_error_blur);
        }
        if (illumination < 40) {
            return context.getString(R.string.tips_face_error_illumination);
        }
        if (completeness != 1) {
            return context.getString(R.string.tips_face_error_completeness);
        }
        return null;
    }

}
