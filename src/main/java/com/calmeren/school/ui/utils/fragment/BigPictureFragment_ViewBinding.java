/*
 * Connects a BigPictureFragment to its layout by assigning the ImageView with id iv_big_picture,
 * and clears that field again in unbind.
 */
package com.calmeren.school.ui.utils.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class BigPictureFragment_ViewBinding implements Unbinder {
  public BigPictureFragment target;

  @UiThread
  public BigPictureFragment_ViewBinding(BigPictureFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an ImageView.
    target.ivBigPicture = Utils.findRequiredViewAsType(source, R.id.iv_big_picture, "field 'ivBigPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPictureFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigPicture = null;
  }
}
