/*
 * Binds the recyclerView field of ConfigureFragment to the recycler view in its layout and clears
 * it on unbind.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class ConfigureFragment_ViewBinding implements Unbinder {
  public ConfigureFragment target;

  public ConfigureFragment_ViewBinding(ConfigureFragment target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfigureFragment target = this.target;
    // Clearing target on the first call makes a repeated unbind throw instead of running twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
