/*
 * Base for fragments that show a list of Function.Show entries in a RecyclerView, with optional
 * drag reordering and an expand/collapse footer. Subclasses supply the layout manager, the item
 * layout and, through Function.ViewConvert, the binding of each row. Callers set functions,
 * draggable and hasFooter before initDialogs builds the adapter from them, and initViews then
 * attaches that adapter to the bound recycler. Clicks, drags and footer taps each record what
 * happened in state and, for items, in selection, then publish hostFragment through the
 * FragmentStackViewModel of storeOwner.
 */
package com.calmeren.school.ui.utils.fragment.function;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Function;
import com.calmeren.school.presenter.local.TouchFeedbackPresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import app.net.ValueBox;

import i.v.a.viewmodel.FragmentStackViewModel;

import ui.adapter.FunctionAdapter;

import java.util.List;

/**
 * 为其他 FunctionFragment 提供接口
 */
public abstract class FunctionFragment extends BaseFragment
    implements Function.ViewConvert, OnItemDragListener, OnItemClickListener {
  /**
   * Created in initDialogs; the click and drag handlers write the start position to first, the end
   * position to second and the item to value.
   */
  public ValueBox selection;
  public List<? extends Function.Show> functions;
  public FunctionAdapter adapter;
  public View footerView;
  /**
   * Both are read only in initDialogs, so changing them later has no effect on the adapter already
   * built.
   */
  public boolean draggable = false, hasFooter = false;

  @BindView(R.id.recycler)
  public RecyclerView recyclerFunction;

  @BindView(R.id.fl)
  public FrameLayout fl;

  public TouchFeedbackPresenter touchFeedbackPresenter = new TouchFeedbackPresenter();

  private void onFooterClick(View v) {
    toggleExtend();
  }

  // 切换伸缩按钮的样式
  public final void toggleExtend() {
    // Without a footer there is nothing to toggle, and nothing is published.
    if (footerView == null) {
      return;
    }
    ImageView imageView = footerView.findViewById(R.id.image);
    TextView tvFooter = footerView.findViewById(R.id.tv);
    // The label shows the next action: while it reads hint_extend, a tap switches it to
    // hint_retract and sets state to extend; any other text, including whatever the layout starts
    // with, takes the else branch.
    if (tvFooter.getText().equals(getString(R.string.hint_extend))) {
      tvFooter.setText(R.string.hint_retract);
      imageView.setImageResource(R.drawable.ic_retract);
      state = "extend";
    } else {
      tvFooter.setText(R.string.hint_extend);
      imageView.setImageResource(R.drawable.ic_extend);
      state = "retract";
    }
    FragmentStackViewModel.obtain(storeOwner).setValue(hostFragment);
  }

  public void setItems(List<? extends Function.Show> functions) {
    this.functions = functions;
  }

  // 更新所有 item
  public void updateItems(List<? extends Function.Show> items) {
    // Keeping functions in step with the adapter matters because the click and drag handlers look
    // items up in functions by adapter position.
    setItems(items);
    adapter.setList(items);
  }

  // 开始拖动 item
  @Override
  public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
    // Paired with onItemDragStart, a drag from 2 to 0 leaves first 2, second 0, and value set to
    // the entry functions holds at 0.
    selection.second = pos;
    selection.value = functions.get(pos);
    state = "drag";
    FragmentStackViewModel.obtain(storeOwner).setValue(hostFragment);
  }

  @Override
  public void onItemDragMoving(
      RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {}

  // 拖动结束
  @Override
  public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    selection.first = pos;
  }

  // 点击 item
  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
    touchFeedbackPresenter.flashBackground(view);
    state = "click";
    // A click is recorded as a move of zero length, with first and second both equal to pos.
    selection.first = pos;
    selection.second = pos;
    selection.value = functions.get(pos);
    FragmentStackViewModel.obtain(storeOwner).setValue(hostFragment);
  }

  @Override
  public void initDialogs() {
    super.initDialogs();
    selection = new ValueBox();
    // Built from functions as it stands now, so setItems must run before this.
    adapter = new FunctionAdapter(getItemLayout(), functions, this);
    if (draggable) {
      adapter.getDraggableModule().setDragEnabled(true);
      adapter.getDraggableModule().setOnItemDragListener(this);
    }
    adapter.setOnItemClickListener(this);
    if (hasFooter) {
      // Inflated against fl only for its layout params and not attached, because the adapter adds
      // it as its footer.
      footerView = LayoutInflater.from(activity).inflate(R.layout.footer_extend, fl, false);
      footerView.setOnClickListener(this::onFooterClick);
      adapter.addFooterView(footerView);
    }
  }

  @Override
  public void initViews() {
    super.initViews();
    // Needs the adapter created in initDialogs; each subclass decides here between a grid and a
    // linear layout.
    recyclerFunction.setLayoutManager(createLayoutManager());
    recyclerFunction.setAdapter(adapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.only_recycler_view;
  }

  public abstract RecyclerView.LayoutManager createLayoutManager();

  public abstract int getItemLayout();
}
