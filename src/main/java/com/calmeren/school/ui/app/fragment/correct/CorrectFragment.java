/*
 * Marks homework from a photo. A TextListFragment offers three subjects, and selecting one opens a
 * picture-source dialog with usage notes. The picked picture, if compressed, goes to the OCR
 * presenter for word recognition. showWordResults then swaps the list contents for the chosen
 * subject's question list, matched against the recognised words. selectedText carries the choice
 * from the selection callback to the result callback, so a selection must come before any result.
 * Subject-level results go to OcrHelper.
 */
package com.calmeren.school.ui.app.fragment.correct;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.calmeren.school.R;
import com.calmeren.school.entity.ali.SubjectOcr;
import com.calmeren.school.entity.baidu.ocr.WordResult;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.subject.Subject;
import com.calmeren.school.presenter.ocr.OcrPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import com.afollestad.materialdialogs.MaterialDialog;
import app.view.ocr.OcrHelper;
import app.view.ocr.OcrView;
import app.view.ocr.ToastNotifier;
import app.support.OcrSubjectMatcher;
import app.ui.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 批改试卷界面
 */
@Route(path = "/school/fragment/app/correct")
public class CorrectFragment extends AppFragment implements OcrView {

    //页面
    public TextListFragment listFragment;
    //数据
    public ToastNotifier ocrPresenter;
    /**
     * Replaced from the list selection in onResultChanged; showWordResults reads its title to
     * choose which subject list to load.
     */
    public Text selectedText = new Text();

    //回调

    public final OnResultCallbackListener<LocalMedia> createPictureCallback() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first picked item is used; an empty result list would throw
                // IndexOutOfBoundsException here.
                LocalMedia pic = result.get(0);
                // An uncompressed picture is rejected with a message, because the compressed path
                // is the one sent to recognition.
                if (!pic.isCompressed()) {
                    showPair(null, getString(R.string.tips_error_picture_compress));
                    return;
                }
                String filePath = pic.getCompressPath();
                ocrPresenter.recognizeWords(filePath);
            }

            @Override
            public void onCancel() {

            }
        };
    }

    @Override
    public void showWordResults(List<WordResult> results) {
        //展示作业批改界面
        List<Subject> subjects = new ArrayList<>();
        // A title other than the three cases leaves subjects empty, so the list is cleared; a null
        // title throws NullPointerException in a String switch.
        switch (selectedText.title) {
            case "语文":
                subjects = Subject.getChineseSubjectList();
                break;
            case "数学":
                subjects = Subject.getMathSubjectList();
                break;
            case "英语":
                subjects = Subject.getEnglishSubjectList();
                break;
        }
        // The same subjects list goes to the matcher and then, unchanged as a reference, to the
        // list fragment.
        OcrSubjectMatcher.matchSubjects(results, subjects);
        listFragment.replaceData(subjects);
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // Needs appActivity, so onAttach must already have run.
        ocrPresenter = new OcrPresenter(appActivity, this);
        List<Text> textList = new ArrayList<>();
        textList.add(new Text("语文"));
        textList.add(new Text("数学"));
        textList.add(new Text("英语"));
        listFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        // Same TextListFragment route as the consume screen, filled with the three subject titles
        // and without load-more.
        listFragment.initAdapter(textList);
        listFragment.setStoreOwner(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        //设置展示界面，一个科目列表和一个展示批改界面
        replaceChildFragment(R.id.fl, listFragment);

    }

    @Override
    public void onResultChanged(BaseFragment child) {
        super.onResultChanged(child);
        // Only changes from the subject list react, and only when its selected value is a Text;
        // any other selection value is ignored.
        if (child == listFragment) {
            if (listFragment.selectionState.value instanceof Text) {
                selectedText = (Text) listFragment.selectionState.value;
                //弹出选择来源对话框
                MaterialDialog dialog = DialogUtils.createDialog(appActivity, R.string.tips_picture_source,
                        "当前演示版仅支持特定题目\n\n" +
                                "注意事项：\n" +
                                "1.请将答案清晰规整地写在题目序号左侧\n" +
                                "2.如需修改答案，请完全涂黑旧答案，并将新答案写在旧答案左侧\n" +
                                "3.多页内容请分页拍摄");
                // The dialog built above carries the notes, and the picture callback then leads to
                // recognizeWords.
                DialogUtils.showPictureSourceDialog(appActivity,
                        dialog, createPictureCallback()).show();
            }
        }
    }

    @Override
    public void showSubjectOcr(SubjectOcr subjectOcr) {
        //展示结果
        OcrHelper.showOcrResult(this, subjectOcr);
    }


    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }
}
