/*
 * Shows a title and a describing text, where the describing text can also serve as the title's
 * hint. updateTexts stores texts at any time, and refreshViews copies them to the views once they
 * are bound, so values set before creation are applied by initViews.
 */
package com.calmeren.school.ui.utils.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;

@Route(path = "/school/fragment/utils/title")
public class TitleFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title_describe)
    public TextView tvTitleDescribe;
    public String describeText;
    public boolean hintEnabled = true;
    public String titleText;

    /**
     * A null argument keeps the stored value, so one text can be changed alone.
     */
    public void updateTexts(String titleDescribe, String title) {
        if (titleDescribe != null) {
            this.describeText = titleDescribe;
        }
        if (title != null) {
            this.titleText = title;
        }
    }

    public void refreshViews() {
        // The views are null before binding; then nothing happens here and initViews applies the
        // texts later.
        if (this.tvTitle != null) {
            String describeStr = this.describeText;
            if (describeStr != null) {
                this.tvTitleDescribe.setText(describeStr);
            }
            if (this.hintEnabled) {
                this.tvTitle.setHint(this.describeText);
            } else {
                this.tvTitle.setHint("");
            }
            // A null title leaves the text empty, so the hint shows.
            this.tvTitle.setText(this.titleText);
        }
    }

    public void setTextsAndRefresh(String describeStr, String title) {
        updateTexts(describeStr, title);
        refreshViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_title;
    }

    @Override
    public void initViews() {
        super.initViews();
        refreshViews();
    }
}
