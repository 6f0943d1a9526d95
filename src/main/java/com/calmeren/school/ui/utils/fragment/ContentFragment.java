/*
 * Shows a title bar, content that is either HTML in a WebView or plain text in a TextView, and
 * optional bottom text. Callers set the texts through updateTexts or updateAndRefresh. On first
 * view creation, initDialogs creates the title child fragment through the router. initViews places
 * that fragment in fl_title and calls refreshViews to push the stored texts into the views.
 */
package com.calmeren.school.ui.utils.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.support.HtmlUtils;
import com.tencent.smtt.sdk.WebView;
import com.calmeren.school.R;
import com.calmeren.school.utils.manager.RouterManager;

/**
 * 展示Html内容等
 */
@Route(path = "/school/fragment/utils/content")
public class ContentFragment extends BaseFragment {
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.wv_content)
    public WebView wvContent;
    @BindView(R.id.tv_bottom)
    public TextView tvBottom;

    /**
     * 底部栏文字
     */
    public String bottomText;
    /**
     * 标题和子标题
     */
    public String title, subtitle;
    /**
     * 内容信息
     */
    public String content;

    public TitleFragment titleFragment;

    /**
     * @param title   标题
     * @param content 内容
     */
    public void updateTexts(String title, String subtitle, String content, String bottomText) {
        // A null argument keeps the current value, so a caller can change one text by passing null
        // for the rest; an empty string still replaces.
        if (title != null)
            this.title = title;

        if (subtitle != null)
            this.subtitle = subtitle;

        if (content != null)
            this.content = content;

        if (bottomText != null)
            this.bottomText = bottomText;
    }

    public void refreshViews() {
        // Before the views are bound only the stored texts change, and initViews shows them later.
        if (tvBottom == null) // 视图尚未绑定
            return;

        // A null bottomText leaves whatever the layout or an earlier call put there.
        if (bottomText != null)
            tvBottom.setText(bottomText);

        // titleFragment is created in initDialogs during onCreateView, so it exists once the
        // tvBottom check has passed.
        titleFragment.setTextsAndRefresh(title, subtitle);

        showContent(content);
    }

    public void showContent(String content) {
        // HtmlUtils decides the mode. The unused view is set to GONE so that it takes no space.
        if (HtmlUtils.isHtml(content)) {
            wvContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            // Images in the HTML are resized before loading. With a null base URL, relative links
            // in the content have nothing to resolve against.
            wvContent.loadDataWithBaseURL(null, HtmlUtils.resizeImages(content),
                    "text/html", "utf-8", null);
        } else {
            wvContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
    }

    public void updateAndRefresh(String title, String subtitle, String content, String bottomText) {
        updateTexts(title, subtitle, content, bottomText);
        refreshViews();
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // An empty title falls back to the hint_content string.
        if (TextUtils.isEmpty(title))
            title = getString(R.string.hint_content);
        // The router's Fragment is cast to TitleFragment. Its hint is switched off and it gets the
        // current title and subtitle before it is shown.
        titleFragment = (TitleFragment) RouterManager.getFragment("/school/fragment/utils/title");
        titleFragment.hintEnabled = false;
        titleFragment.updateTexts(title, subtitle);
    }

    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl_title, titleFragment);
        refreshViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content;
    }
}
