/*
 * Shows function entries as a single-column list of icon and title, with all list behaviour taken
 * from FunctionFragment.
 */
package com.calmeren.school.ui.utils.fragment.function;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Function;

public class VerticalFunctionFragment extends FunctionFragment {
  @Override
  public int getItemLayout() {
    return R.layout.item_function_vertical;
  }

  @Override
  public RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  @Override
  public void convert(BaseViewHolder holder, Function.Show data) {
    // icon is always used as a drawable resource id here, whatever iconType says, and no image URL
    // is loaded.
    holder.setImageResource(R.id.iv_icon, data.getFunctionShow().icon);
    holder.setText(R.id.tv_title, data.getFunctionShow().title);
  }
}
