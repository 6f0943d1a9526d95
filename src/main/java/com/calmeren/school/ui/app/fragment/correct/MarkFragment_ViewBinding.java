/*
 * Wires MarkFragment's layout views into its fields and routes clicks on the button to
 * onBtnClicked, then undoes all of it in unbind. The constructor must run against the inflated
 * root view. unbind may run only once, and after it both the target and the stored button view are
 * null.
 */
package com.calmeren.school.ui.app.fragment.correct;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class MarkFragment_ViewBinding implements Unbinder {
  public MarkFragment target;

  /**
   * Kept apart from target.btn so unbind can still remove the click listener after the target's
   * fields are cleared.
   */
  public View btnView;

  public MarkFragment_ViewBinding(final MarkFragment target, View source) {
    this.target = target;

    View view;
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.ivTestPaper = Utils.findRequiredViewAsType(source, R.id.iv_test_paper, "field 'ivTestPaper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onBtnClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MarkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.ivTestPaper = null;
    target.btn = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
