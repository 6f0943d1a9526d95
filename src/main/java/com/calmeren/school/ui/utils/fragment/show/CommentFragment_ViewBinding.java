/*
 * Binds the like and comment text views of CommentFragment and routes their clicks to
 * onTvThumbsUpClicked and onTvCommentClicked; unbind removes those listeners and clears the
 * fields.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class CommentFragment_ViewBinding implements Unbinder {
  public CommentFragment target;

  /**
   * Kept so that unbind can remove the click listeners from the same views after the fragment
   * fields are cleared.
   */
  public View tvThumbsUpView;
  public View tvCommentView;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both for the field and as the click target; a missing view throws
    // here.
    view =
        Utils.findRequiredView(
            source, R.id.tv_thumbs_up, "field 'tvThumbsUp' and method 'onTvThumbsUpClicked'");
    target.tvThumbsUp =
        Utils.castView(view, R.id.tv_thumbs_up, "field 'tvThumbsUp'", TextView.class);
    tvThumbsUpView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // quick double tap sends only one like.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onTvThumbsUpClicked();
          }
        });
    view =
        Utils.findRequiredView(
            source, R.id.tv_comment, "field 'tvComment' and method 'onTvCommentClicked'");
    target.tvComment =
        Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onTvCommentClicked();
          }
        });
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvThumbsUp = null;
    target.tvComment = null;

    // Removing the listeners means the views no longer call back into the fragment after unbind.
    tvThumbsUpView.setOnClickListener(null);
    tvThumbsUpView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
