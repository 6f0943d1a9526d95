/*
 * Shows a round preview of the saved face image and uploads it for the current user in two steps.
 * A click on upload sends the file at faceFilePath, with the chosen person, to
 * filePresenter.uploadPhoto. When showAppendixName receives an appendix name, it passes that name
 * with the same person to temperaturePresenter.uploadImage. onImageUploaded then shows a success
 * prompt whose action returns to the main screen. The person is the selected student for a parent
 * and the user's own record for a teacher. Both presenters are created in initHelpers, which must
 * run before either button handler.
 */
package com.calmeren.school.ui.face;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.ui.widget.CircleImageView;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.server.AppendixFile;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.Temperature;
import com.calmeren.school.presenter.data.FilePresenter;
import com.calmeren.school.presenter.device.TemperaturePresenter;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.monitor.PersonNoteView;
import app.ui.monitor.TemperatureView;
import app.ui.home.AppendixHelper;
import app.ui.home.AppendixView;
import app.ui.home.PeopleView;
import app.ui.base2.BaseActivity;
import app.imaging.ImageFileUtils;

import java.util.List;

/**
 * 人脸上传页面
 */
@Route(path = "/school/activity/faceUpload")
public class FaceUploadActivity extends BaseActivity implements AppendixView, TemperatureView {
    @BindView(R.id.btn_return_home)
    public Button btnReturnHome;
    @BindView(R.id.btn_upload)
    public Button btnUpload;
    @BindView(R.id.circle_head)
    public CircleImageView circleHead;

    /**
     * Filled from the intent extra of the same name by FaceUploadActivity$$ARouter$$Autowired. A
     * null or empty value makes the preview skip and the upload show an error.
     */
    @Autowired(name = "faceFilePath")
    public String faceFilePath;
    public PersonNoteView temperaturePresenter;
    public PeopleView filePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_upload;
    }

    @OnClick(R.id.btn_return_home)
    public void onBtnReturnHomeClicked() {
        // 返回主页面
        RouterManager.navigationOnlyOne("/school/activity/main");
    }

    @OnClick(R.id.btn_upload)
    public void onBtnUploadClicked() {
        // 判断是否生成人脸识别文件
        if (TextUtils.isEmpty(faceFilePath)) {
            // 弹出提示框
            showCount(R.string.tips_error_picture_file);
            return;
        }

        // 用户
        People user = null;
        // User types other than PARENT and TEACHER leave user null, and that null is passed on to
        // the presenter.
        switch (MyApplication.user.getUserType()) {
            case PARENT:
                user = MyApplication.user.getSelectStudent();
                break;
            case TEACHER:
                user = MyApplication.user.getOtherData();
                break;
        }

        // 上传人脸图片
        filePresenter.uploadPhoto(faceFilePath, user);
    }

    @Override
    public void showAppendixName(String appendixName) {
        // 用户
        People user = null;
        // Repeats the choice made in onBtnUploadClicked, so the appendix is linked to the same
        // person whose photo was uploaded as long as the user type has not changed in between.
        switch (MyApplication.user.getUserType()) {
            case PARENT:
                user = MyApplication.user.getSelectStudent();
                break;
            case TEACHER:
                user = MyApplication.user.getOtherData();
                break;
        }

        // 将上传后的附件关联到用户
        temperaturePresenter.uploadImage(user, appendixName);
    }

    @Override
    public void showAppendixes(List<AppendixFile> appendixFiles) {
        AppendixHelper.showAppendixList(this, appendixFiles);
    }

    @Override
    public void showSelectedAppendix(AppendixFile appendixFile) {
        AppendixHelper.showAppendix(this, appendixFile);
    }

    /**
     * Required by TemperatureView. This screen shows no temperature page, so the method does
     * nothing.
     */
    @Override
    public void showTemperaturePage(Page<Temperature> page) {
    }

    @Override
    public void onImageUploaded() {
        // Navigation happens only in the prompt's callback, so the screen stays open until that
        // action runs.
        showPrompt(getString(R.string.tips_success_operate), () -> {
            RouterManager.navigationOnlyOne("/school/activity/main");
        });
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Both presenters are created after super.initHelpers and before showFacePreview. The
        // click handlers and view callbacks above assume both are non-null.
        filePresenter = new FilePresenter(this);
        temperaturePresenter = new TemperaturePresenter(this);

        // 显示预览图
        showFacePreview();
    }

    /**
     * 显示人脸预览
     */
    public final void showFacePreview() {
        if (TextUtils.isEmpty(faceFilePath)) return;

        // 读取图片
        Bitmap bitmap = ImageFileUtils.loadBitmap(faceFilePath);
        // An unreadable file leaves the circle image unchanged instead of failing.
        if (bitmap == null) return;

        // 显示图片
        Bitmap scaleBitmap = FaceSDKManager.getInstance().scaleImage(bitmap,
                DensityUtils.dip2px(getApplicationContext(), 97),
                DensityUtils.dip2px(getApplicationContext(), 97));
        // The bitmap shown is scaled to 97 dp square, converted to this device's pixels.
        circleHead.setImageBitmap(scaleBitmap);
    }
}
