/*
 * Face occlusion probabilities, checked against per-region limits to produce a tip.
 */
package com.calmeren.school.entity.baidu.face;

import android.content.Context;

import com.calmeren.school.R;

public class Occlusion {
    // 左眼遮挡概率
    public double left_eye;
    // 右眼遮挡概率
    public double right_eye;
    // 鼻子遮挡概率
    public double nose;
    // 嘴巴遮挡概率
    public double mouth;
    // 左脸颊遮挡概率
    public double left_cheek;
    // 右脸颊遮挡概率
    public double right_cheek;
    // 下巴遮挡概率
    public double chin_contour;

    public String check(Context context) {
        // Limits are strict: eyes and chin above 0.6, nose and mouth above 0.7, cheeks above 0.8
        // fail; e.g. nose 0.7 passes, 0.71 fails. Null means every region passed.
        if (left_eye > 0.6 || right_eye > 0.6
                || nose > 0.7 || mouth > 0.7 || left_cheek > 0.8
                || right_cheek > 0.8 || chin_contour > 0.6) {
            return context.getString(R.string.tips_face_error_occlusion);
        }
        return null;
    }
}
