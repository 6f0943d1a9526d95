/*
 * Shows function entries as a grid of icons with an optional title and an unread badge, five
 * columns by default, and takes all list behaviour from FunctionFragment.
 */
package com.calmeren.school.ui.utils.fragment.function;

import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Function;
import com.calmeren.school.entity.bean.FunctionShow;

import app.ui.SpacingDecoration;

import com.bumptech.glide.Glide;

@Route(path = "/school/fragment/utils/gridFunction")
public class GridFunctionFragment extends FunctionFragment {

  /**
   * Read only when createLayoutManager runs during initViews, so set it before then.
   */
  public int spanCount = 5;

  @Override
  public void convert(BaseViewHolder holder, Function.Show data) {
    FunctionShow function = data.getFunctionShow();
    // A resource id is set directly and a URL is loaded asynchronously by Glide; any other icon
    // type leaves the icon view as it was.
    switch (function.iconType) {
      case IMG_RES:
        holder.setImageResource(R.id.iv_icon, function.icon);
        break;
      case IMG_URL:
        ImageView imageView = holder.getView(R.id.iv_icon);
        Glide.with(imageView).load(function.imgUrl).into(imageView);
        break;
      default:
        break;
    }
    // isEmpty treats null and an empty title alike, so both hide the title view.
    if (TextUtils.isEmpty(function.title)) {
      holder.setGone(R.id.tv_text, true);
    } else {
      holder.setGone(R.id.tv_text, false);
      holder.setText(R.id.tv_text, function.title);
    }
    // Zero hides the badge; any other count, negative ones included, is shown as its decimal text,
    // so 3 shows "3".
    if (function.unread == 0) {
      holder.setGone(R.id.tv_unread, true);
    } else {
      holder.setGone(R.id.tv_unread, false);
      holder.setText(R.id.tv_unread, function.unread + "");
    }
  }

  @Override
  public int getItemLayout() {
    return R.layout.item_function_grid;
  }

  @Override
  public void initViews() {
    super.initViews();
    // Adds a SpacingDecoration built from a Rect whose only non-zero side is the top, 50.
    recyclerFunction.addItemDecoration(new SpacingDecoration(new Rect(0, 50, 0, 0)));
  }

  @Override
  public RecyclerView.LayoutManager createLayoutManager() {
    return new GridLayoutManager(getContext(), spanCount);
  }
}
