/*
 * Shows groups of text rows in a vertical list and reports the tapped row through the
 * FragmentStackViewModel of storeOwner. setGroups must be called before initViews, because it
 * creates the adapter that initViews attaches; once an adapter exists, later group lists are
 * ignored. updateItem and updateItemAt replace single rows in place, and each click stores the
 * position and the row in selection before publishing this fragment.
 */
package com.calmeren.school.ui.utils.fragment.show;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.presenter.local.TouchFeedbackPresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import app.net.ValueBox;

import i.v.a.viewmodel.FragmentStackViewModel;

import app.ui.SpacingDecoration;

import ui.adapter.TextAdapter;

import java.util.List;

@Route(path = "/school/fragment/utils/configure")
public class ConfigureFragment
    extends BaseFragment implements OnItemClickListener {

  @BindView(R.id.recycler)
  public RecyclerView recyclerView;

  public ValueBox selection = new ValueBox();

  public TextAdapter adapter;

  public TouchFeedbackPresenter touchFeedbackPresenter = new TouchFeedbackPresenter();

  public final void initAdapter(List<List<Text>> textGroups) {
    // Builds the adapter at most once: a second setGroups call with new groups returns here and
    // leaves the old rows in place.
    if (adapter != null) {
      return;
    }
    adapter = TextAdapter.ofGroups(textGroups);
    adapter.setOnItemClickListener(this);
  }

  public List<? extends TextBean> getData() {
    return adapter.getData();
  }

  public void setGroups(List<List<Text>> textGroups) {
    initAdapter(textGroups);
  }

  public void updateItemAt(int i, TextBean textBean) {
    // Indices at or past the end are ignored, for example i = 5 on a list of 5 rows.
    if (i >= getData().size()) {
      return;
    }
    adapter.setData(i, textBean.getText(activity));
  }

  public void updateItem(TextBean textBean) {
    // indexOf relies on equals; a bean that is not found gives -1, and nothing changes.
    int index = getData().indexOf(textBean);
    if (index < 0) {
      return;
    }
    updateItemAt(index, textBean);
  }

  // 点击 item
  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
    touchFeedbackPresenter.flashBackground(view);
    selection.first = pos;
    selection.second = pos;
    selection.value = getData().get(pos);
    // Publishes this fragment itself, so observers read selection from it.
    FragmentStackViewModel.obtain(storeOwner).setValue(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.only_recycler_view;
  }

  @Override
  public void initViews() {
    super.initViews();
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    // An empty Rect builds a decoration with all four sides zero.
    recyclerView.addItemDecoration(new SpacingDecoration(new Rect()));
  }
}
