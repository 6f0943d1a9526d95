/*
 * Connects the fl and recyclerFunction fields of FunctionFragment to views in the inflated layout
 * and clears them again on unbind.
 */
package com.calmeren.school.ui.utils.fragment.function;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class FunctionFragment_ViewBinding implements Unbinder {
  public FunctionFragment target;

  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without fl or recycler fails here.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.recyclerFunction =
        Utils.findRequiredViewAsType(
            source, R.id.recycler, "field 'recyclerFunction'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FunctionFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fl = null;
    target.recyclerFunction = null;
  }
}
