/*
 * Fills FaceUploadActivity.faceFilePath from the target's intent string extra "faceFilePath", the
 * key CollectFaceActivity uses when it navigates here. The target must be a FaceUploadActivity or
 * the cast throws.
 */
package com.calmeren.school.ui.face;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * FaceUploadActivity 参数注入
 */
public class FaceUploadActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FaceUploadActivity substitute = (FaceUploadActivity) target;
        substitute.faceFilePath = substitute.getIntent().getStringExtra("faceFilePath");
    }
}
