/*
 * Lets the user pick a subject, photograph an answer sheet and see it graded. initData builds the
 * three subject entries and the text list fragment, and initView then places that fragment in
 * R.id.fixed, so initData must run first. Choosing an entry stores it in text and opens a notice
 * dialog wired to an image picker. The picked image's compressed path goes to
 * OcrPresenter.recognize. The recognized words come back through onOcrResult, which matches them
 * against the chosen subject's answer list and shows the result in the same list fragment.
 */
package com.calmeren.school.ui.app.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.calmeren.school.R;
import com.calmeren.school.entity.baidu.ocr.WordResult;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.subject.Subject;
import com.calmeren.school.presenter.baidu.OcrPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.school.common.contract.ocr.OcrPresenterContract;
import app.school.common.contract.ocr.OcrViewContract;
import app.school.common.utils.OcrResultMatcher;
import app.school.common.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 批阅fragment
 */
@Route(path="/school/fragment/app/correct")
public class CorrectFragment extends AppFragment implements OcrViewContract{
    /*OCR表示层*/
    public OcrPresenterContract ocrPresenter;
    /*文本列表fragment*/
    public TextListFragment textListFragment;
    /*当前文本*/
    public Text text = new Text();

    @Override
    public int getLayoutId() {
        return R.layout.notification_template_lines_media;
    }

    @Override
    public void initData() {
        super.initData();
        /*初始化ocr表示层*/
        ocrPresenter = new OcrPresenter(activity,this);
        /*获取批阅列表*/
        List<Text> textList = new ArrayList<>();
        // These titles must be spelled exactly as the cases in onOcrResult; any other title is
        // graded against an empty list.
        textList.add(new Text("语文"));
        textList.add(new Text("数学"));
        textList.add(new Text("英语"));
        /*初始化文本列表fragment*/
        textListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        textListFragment.setTextList(textList);
        // Registering this fragment as the callback is what routes selections to
        // onFragmentCallback.
        textListFragment.setCallback(this);
    }

    @Override
    public void initView() {
        super.initView();
        /*批阅列表*/
        addFragment(R.id.fixed, textListFragment);
    }

    /**
     * 创建结果回调
     *
     * @return 结果回调
     */
    public final OnResultCallbackListener<LocalMedia> createResultCallback() {
        // Each call returns a new listener; onCancel does nothing, so closing the picker leaves
        // the current text and results as they were.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                /*选取的第一张图片*/
                LocalMedia localMedia = result.get(0);
                String imgPath;
                /*是否压缩*/
                if (localMedia.isCompressed()) {
                    imgPath = localMedia.getCompressPath();
                }
                else {
                    showTips(null, getString(R.string.tips_error_lack_fence_title));
                    return;
                }
                /*终端服务器Ocr识别*/
                ocrPresenter.recognize(imgPath);
            }

            @Override
            public void onCancel() {

            }
        };
    }


    @Override
    public void onFragmentCallback(BaseFragment fragment) {
        super.onFragmentCallback(fragment);
        // Callbacks from any other child fragment get only the base handling.
        if (fragment == textListFragment) {
            /*设置批阅*/
            Object itemData = textListFragment.adapter.selectedItem;
            // A selection that is not a Text leaves the current text unchanged and opens no
            // dialog.
            if(!(itemData instanceof Text)){
                return;
            }
            Text text = (Text) itemData;
            // Stored before the picker opens, because onOcrResult reads this field to choose the
            // answer list when the result arrives.
            this.text = text;
            /*显示注意事项*/
            DialogUtils.bindImagePicker(activity, DialogUtils.createDialog(activity, R.string.tips_login_password, "当前演示版仅支持特定题目\n\n注意事项：\n1.请将答案清晰规整地写在题目序号左侧\n2.如需修改答案，请完全涂黑旧答案，并将新答案写在旧答案左侧\n3.多页内容请分页拍摄"), createResultCallback()).show();
        }
    }


    @Override
    public void onOcrResult(List<WordResult> ocrResultList) {
        /*匹配结果*/
        List<Subject> matcherList = null;
        /*按文本分别为识别结果选定科目*/
        switch (text.title){
            case "语文":{/*语文批阅*/
                matcherList = Subject.getChineseSubjectList();
                break;
            }
            case "数学":{/*数学批阅*/
                matcherList = Subject.getMathSubjectList();
                break;
            }
            case "英语":{/*英语批阅*/
                matcherList = Subject.getEnglishSubjectList();
                break;
            }
            default:{
                matcherList = new ArrayList<>();
                break;
            }
        }
        /*答案比较*/
        OcrResultMatcher.match(ocrResultList,matcherList);
        /*成绩显示*/
        textListFragment.showSubjects(matcherList);
    }

}
