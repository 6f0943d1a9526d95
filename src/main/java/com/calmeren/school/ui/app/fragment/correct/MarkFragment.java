/*
 * Marks a single paper from a photo. The picked picture is loaded into ivTestPaper through Glide,
 * while the OCR presenter locates question regions on the same file. When the bitmap arrives, the
 * image target records cropRect, the area of the view the picture covers, and scale, view pixels
 * per bitmap pixel. showSubjectOcr then maps each region into view coordinates and places a
 * FrameView on fl. Tapping a frame cuts every frame's area back out of the bitmap and shows the
 * pieces as SubjectFragments in a TabDialog. Frame labels start a loading state through onStart2
 * and delayPresenter; refresh and showMessage end it through onStop2, with scanDialog as the
 * toggleable.
 */
package com.calmeren.school.ui.app.fragment.correct;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.calmeren.school.R;
import com.calmeren.school.entity.ali.SubjectOcr;
import com.calmeren.school.entity.baidu.ocr.WordResult;
import com.calmeren.school.presenter.local.DelayPresenter;
import com.calmeren.school.presenter.ocr.OcrPresenter;
import com.calmeren.school.ui.utils.dialog.ScanDialog;
import com.calmeren.school.ui.utils.dialog.TabDialog;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.view.FrameView;
import com.calmeren.school.utils.manager.RouterManager;

import com.afollestad.materialdialogs.MaterialDialog;
import app.view.callback.RefreshableView;
import app.view.ocr.OcrHelper;
import app.view.ocr.OcrView;
import app.support.PageInfo;
import app.ui.DialogUtils;
import school.view.callback.ViewLifecycle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 批改单个作业界面
 */
@Route(path = "/school/fragment/app/mark")
public class MarkFragment extends BaseFragment implements RefreshableView, OcrView {

    @BindView(R.id.iv_test_paper)
    public ImageView ivTestPaper;
    @BindView(R.id.btn)
    public Button btn;
    @BindView(R.id.fl)
    public FrameLayout fl;
    //键是控件，值是控件的位置
    public Map<FrameView, Integer> frameIndexes = new LinkedHashMap<>();
    public TabDialog tabDialog;
    public ScanDialog scanDialog;
    public Bitmap bitmap;
    /**
     * The area of ivTestPaper that the picture covers, in view coordinates; it stays empty until
     * the image target runs.
     */
    public Rect cropRect = new Rect();
    /**
     * View pixels per bitmap pixel, set together with cropRect; until then it is 1, so frames
     * placed earlier are not scaled.
     */
    public float scale = 1;
    public OcrPresenter ocrPresenter;
    public DelayPresenter delayPresenter = new DelayPresenter(this);

    //回调
    @Override
    public void showMessage(String msg) {
        // Any message from the presenters only ends the loading state; its text is not shown.
        onStop2();
    }

    @Override
    public void showSubjectOcr(SubjectOcr subjectOcr) {
        //展示结果
        addFrames(subjectOcr.getSubjectRectList());
    }

    @Override
    public void showWordResults(List<WordResult> results) {
        OcrHelper.showOcrList(this, results);
    }


    public final View.OnClickListener createRetryListener() {
        return fl -> MarkFragment.this.onScanClicked(fl);
    }

    /**
     * Ignores which label was clicked; it starts the loading state and hands a 5000 ms tick to
     * delayPresenter, which was created with this fragment as its view.
     */
    private void onScanClicked(View fl) {
        //小砖块显示加载动画
        onStart2();
        //开始计时
        delayPresenter.onTick(5000L);
    }

    public final OnResultCallbackListener<LocalMedia> createPictureCallback() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first picked item is used; an empty list would throw here.
                LocalMedia pic = result.get(0);
                if (!pic.isCompressed()) {
                    showPair(null, getString(R.string.tips_error_picture_compress));
                    return;
                }
                String filePath = pic.getCompressPath();
                //设置显示图片
                RequestBuilder<Bitmap> imageRequest = Glide.with(MarkFragment.this).asBitmap();
                imageRequest.load(new File(filePath));//拍摄的图片

                // Loading and recognition run side by side on the same file; frames line up only
                // if this target has set cropRect and scale before showSubjectOcr arrives.
                imageRequest.into(createImageTarget());//控件

                //展示批改结果
                ocrPresenter.recognizeSubject(filePath);//识别科目
            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * Inverse of scaleRect: subtracts the crop offset, then divides by scale. With cropRect at
     * left 0 and top 100 and scale 0.5, view rect (50,150,250,350) becomes bitmap rect
     * (100,100,500,500).
     */
    public final Rect mapToBitmapRect(Rect rect) {
        return new Rect((int) ((rect.left - cropRect.left) / scale),
                (int) ((rect.top - cropRect.top) / scale),
                (int) ((rect.right - cropRect.left) / scale),
                (int) ((rect.bottom - cropRect.top) / scale));
    }

    /**
     * Fits the image to the view width and centres it vertically, cutting half of the leftover
     * height from the top and from the bottom. A 1000x1600 view and a 2000x2400 image give scale
     * 0.5, height 1200 and inset 200, so (0,200,1000,1400). An image relatively taller than the
     * view gives a negative inset, which grows the rect past the view.
     */
    public final Rect insetRectVertically(Rect rect, int imageWidth, int imageHeight) {
        float scale = rect.width() / (float) imageWidth;
        float newHeight = imageHeight * scale;
        int inset = (int) (rect.height() - newHeight) / 2;
        return new Rect(rect.left, rect.top + inset, rect.right, rect.bottom - inset);
    }

    /**
     * Each frame's index follows the order of rects, and the LinkedHashMap keeps that order when
     * collectFrameBitmaps walks it.
     */
    public final void addFrames(List<Rect> rects) {
        int count = 0;
        for (Rect rect : rects) {
            // Regions arrive in bitmap pixels and are converted to view pixels before the frame is
            // placed.
            FrameView view = addFrameView(scaleRect(rect));
            frameIndexes.put(view, count);
            count++;
        }
    }

    @Override
    public void refresh() {
        onStop2();
    }

    public final FrameView addFrameView(Rect rect) {
        FrameView view = new FrameView(activity);
        // Each frame keeps the cropRect object current when it is made; the image target assigns a
        // new Rect rather than changing this one, so frames made earlier keep the old bounds.
        view.limitRect = cropRect;
        //点击控件，进行批改
        view.setOnClickListener(createFrameClickListener());
        //显示分数
        PageInfo labelStyle = new PageInfo();
        view.labelStyle = labelStyle;
        labelStyle.title = "×我想做个好人√";
        //对不同情况的处理
        labelStyle.page = -1;
        labelStyle.pageSize = getResources().getColor(R.color.tomato);
        //点击显示错误，并重试
        view.textClickListener = createRetryListener();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rect.width(), rect.height());
        params.setMargins(rect.left, rect.top, rect.right, rect.bottom);
        fl.addView(view, params);
        return view;
    }

    /**
     * 设置控件适配ImageView的位置，注意：需要将整个结构放进一个同样大小的FrameLayout
     */
    public final CustomTarget<Bitmap> createImageTarget() {
        return new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ivTestPaper.setImageBitmap(resource);
                //设置控件适配ImageView的位置，注意：需要将整个结构放进一个同样大小的FrameLayout
                Rect rect = new Rect();//大小
                // getLocalVisibleRect gives the visible part of ivTestPaper in its own
                // coordinates, which match fl's only when the image view fills fl from its origin.
                ivTestPaper.getLocalVisibleRect(rect);
                cropRect = insetRectVertically(rect, resource.getWidth(), resource.getHeight());
                // For example, a 2000-pixel-wide bitmap in a 1000-pixel-wide cropRect gives a
                // scale of 0.5.
                scale = cropRect.width() / (float) resource.getWidth();//计算比例，通常小
                // Kept for collectFrameBitmaps, which returns an empty list while this is null.
                bitmap = resource;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        };
    }

    public final View.OnClickListener createFrameClickListener() {
        //点击给予提示
        return MarkFragment.this::showTabDialog;
    }

    /**
     * Bitmap to view: with scale 0.5 and cropRect at (0,100), bitmap rect (100,100,500,500)
     * becomes (50,150,250,350).
     */
    public final Rect scaleRect(Rect rect) {
        return new Rect((int) (rect.left * scale) + cropRect.left,
                (int) (rect.top * scale) + cropRect.top,
                (int) (rect.right * scale) + cropRect.left,
                (int) (rect.bottom * scale) + cropRect.top);
    }

    @OnClick(R.id.btn)
    public void onBtnClicked() {
        //弹出选择来源对话框
        MaterialDialog dialog = DialogUtils.createDialog(activity, R.string.tips_picture_source);
        DialogUtils.showPictureSourceDialog(activity,
                dialog, createPictureCallback()).show();
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // Uses activity, so the host must be attached before this call; scanDialog is set up here
        // so getToggleable has something to return.
        ocrPresenter = new OcrPresenter(activity, this);
        scanDialog = (ScanDialog) RouterManager.getFragment("/school/fragment/dialog/scan");
        scanDialog.fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public void initViews() {
        super.initViews();
    }


    /**
     * Ignores which frame was tapped: every frame gets its own tab, in frameIndexes order, and a
     * new TabDialog and new SubjectFragments are fetched on each tap.
     */
    private void showTabDialog(View frame) {
        //弹出一个标签对话框
        List<Bitmap> bitmaps = collectFrameBitmaps();
        tabDialog = (TabDialog) RouterManager.getFragment("/school/fragment/dialog/tab");
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (Bitmap bmp : bitmaps) {//返回集合中的所有元素
            SubjectFragment fragment = (SubjectFragment) RouterManager.getFragment("/school/fragment/app/subject");
            fragment.bitmap = bmp;
            fragments.add(fragment);
        }
        tabDialog.fragments = fragments;
        tabDialog.showInManager(activity.getSupportFragmentManager());
    }

    @Override
    public ViewLifecycle getToggleable() {
        // Null until initDialogs has run.
        return scanDialog;
    }

    /**
     * 获取选择的控件的图片
     */
    public final List<Bitmap> collectFrameBitmaps() {
        List<Bitmap> bitmaps = new ArrayList<>();
        if (bitmap == null) return bitmaps;
        for (Map.Entry<FrameView, Integer> entry : frameIndexes.entrySet()) {
            FrameView frame = entry.getKey();
            // getRangeInLayout is in view coordinates, so it is mapped back to bitmap pixels
            // before cutting; createBitmap throws IllegalArgumentException if that rect leaves the
            // bitmap or has zero width or height.
            Rect rect = mapToBitmapRect(frame.getRangeInLayout());
            //根据比例获取图片上控件的位置与大小
            Bitmap partBmp = Bitmap.createBitmap(bitmap,
                    rect.left, rect.top, rect.width(), rect.height());
            bitmaps.add(partBmp);
        }
        return bitmaps;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mark;
    }


}
