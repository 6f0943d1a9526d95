/*
 * Shows one bitmap, handed in through the public bitmap field, in the image view of the subject
 * layout.
 */
package com.calmeren.school.ui.app.fragment.correct;

import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import com.bumptech.glide.Glide;

@Route(path = "/school/fragment/app/subject")
public class SubjectFragment extends BaseFragment {
  public Bitmap bitmap;

  @BindView(R.id.iv_subject)
  public ImageView ivSubject;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_subject;
  }

  @Override
  public void initViews() {
    super.initViews();

    // With no bitmap set before initViews the image view stays empty; Glide.with(this) ties the
    // load to this fragment's lifecycle.
    if (bitmap != null) {
      Glide.with(this).load(bitmap).into(ivSubject);
    }
  }
}
