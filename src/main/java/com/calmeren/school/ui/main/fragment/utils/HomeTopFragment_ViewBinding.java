/*
 * Butter Knife binding for HomeTopFragment: the constructor looks up seven views by id in the
 * inflated layout and stores them in the fragment's fields, and unbind clears those fields again;
 * no click listeners are set.
 */
package com.calmeren.school.ui.main.fragment.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class HomeTopFragment_ViewBinding implements Unbinder {
  public HomeTopFragment target;

  public HomeTopFragment_ViewBinding(HomeTopFragment target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws, and the fields
    // after it stay unset.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tvElectric'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTopFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvElectric = null;
    target.tvStep = null;
    target.tvTemp = null;
    target.tvName = null;
    target.tvClass = null;
    target.tvAddress = null;
  }
}
