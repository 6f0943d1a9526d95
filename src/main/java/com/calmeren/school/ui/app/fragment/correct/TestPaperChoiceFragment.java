/*
 * Lets the user pick test papers by month: a calendar chooses the date, a label shows its year and
 * month, and a child list fragment shows the paper entries. initDialogs builds the list fragment,
 * and initViews sets the label and puts that fragment into the fl_test_paper container. loadData
 * registers this fragment as the calendar's select listener, so later selections refresh the
 * label.
 */
package com.calmeren.school.ui.app.fragment.correct;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.CalendarView;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.ui.utils.DrawableTextView;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.support.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/school/fragment/app/testPaperChoice")
public class TestPaperChoiceFragment extends BaseFragment implements
  CalendarView.OnCalendarSelectListener {

  @BindView(R.id.tv_time)
  public DrawableTextView tvTime;

  @BindView(R.id.calendar_view)
  public CalendarView calendarView;

  public TextListFragment textListFragment;

  @Override
  public void initDialogs() {
    super.initDialogs();

    // Three fixed entries, each marked with a solid orange sign.
    List<Text> texts = new ArrayList<>();
    Text text = new Text("课后作业习题");
    text.signType = Text.IconType.SOLID_COLOR;
    text.signColor = getResources().getColor(R.color.orange);
    texts.add(text);

    text = new Text("四年级上册期末试题");
    text.signType = Text.IconType.SOLID_COLOR;
    text.signColor = getResources().getColor(R.color.orange);
    texts.add(text);

    text = new Text("四年级下册期末试题");
    text.signType = Text.IconType.SOLID_COLOR;
    text.signColor = getResources().getColor(R.color.orange);
    texts.add(text);

    // The list fragment is fetched by route path and cast, so the path must map to a
    // TextListFragment or the cast throws ClassCastException.
    textListFragment =
      (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
    textListFragment.setStoreOwner(this);
    textListFragment.createAdapter(R.layout.item_text_correct, texts);
  }

  @OnClick(R.id.tv_time)
  public void onTvTimeClicked() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(calendarView.getSelectedCalendar().getTimeInMillis());
    // Steps back one month from the selected date; Calendar.add also rolls the year back, so a
    // January selection becomes December of the year before.
    calendar.add(Calendar.MONTH, -1);

    // Calendar.MONTH is zero-based, hence the +1: a February result has MONTH 1 and is passed as
    // 2.
    calendarView.j(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
  }

  @Override
  public void initViews() {
    super.initViews();

    tvTime.setText(DateUtils.format(calendarView.getSelectedCalendar().getTimeInMillis(), "yyyy/MM"));
    replaceChildFragment(R.id.fl_test_paper, textListFragment);
  }

  @Override
  public void loadData() {
    super.loadData();

    calendarView.setOnCalendarSelectListener(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_test_paper_choice;
  }

  /**
   * Out-of-range picks are ignored, which leaves the label on the last selected month.
   */
  @Override
  public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendarScheme) {
  }

  @Override
  public void onCalendarSelect(com.haibin.calendarview.Calendar calendarScheme, boolean isClick) {
    tvTime.setText(DateUtils.format(calendarScheme.getTimeInMillis(), "yyyy/MM"));
  }
}
