/*
 * Shows one image, loaded with Glide from imageUrl into the layout's ImageView. The URL is either
 * set on the field by the caller or, if still empty, read from appActivity.getData() in
 * initDialogs. initViews then loads it only when it is non-empty.
 */
package com.calmeren.school.ui.utils.fragment;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.calmeren.school.R;
import com.calmeren.school.ui.app.fragment.base.AppFragment;

/**
 * 查看大图
 */
@Route(path = "/school/fragment/utils/bigPicture")
public class BigPictureFragment extends AppFragment {
    @BindView(R.id.iv_big_picture)
    public ImageView ivBigPicture;
    /**
     * 图片Url
     */
    public String imageUrl;

    @Override
    public void initDialogs() {
        super.initDialogs();
        // Only fills an empty URL, so a value assigned before the view is created takes priority.
        if (TextUtils.isEmpty(imageUrl))
            imageUrl = appActivity.getData();
    }

    @Override
    public void initViews() {
        super.initViews();

        // Without a URL the ImageView is left as the layout defines it.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this)
                    .load(imageUrl)
                    .into(ivBigPicture);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_big_picture;
    }
}
