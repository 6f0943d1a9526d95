/*
 * Teacher attendance screen that switches between a class view and a personal view through two
 * tabs, with the month chosen from the title bar. The month is held in selectedMonth and the class
 * in SelectClass. Both are handed to each child fragment when it is first created and pushed to it
 * again when the user changes them. Tapping the title opens a year-and-month picker, and the
 * change menu item opens the class picker, whose choice comes back through onClassSelected.
 */
package com.calmeren.school.ui.app.fragment.attendance;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.calmeren.school.R;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.utils.SelectClass;
import com.calmeren.school.utils.manager.RouterManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.support.DateUtils;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/school/fragment/app/attendanceTeacher")
public class AttendanceTeacherFragment extends AppFragment implements SelectClass.ClassSelectCallback {

    @BindView(R.id.tab_type)
    public SegmentTabLayout tabType;
    @BindView(R.id.tv_inform)
    public TextView tvInform;

    public ClassAttendanceFragment classFragment;
    public PersonalAttendanceFragment personalFragment;

    public String[] tabTitles;
    /**
     * Created with this fragment as its callback, so a class picked in showClassPicker comes back
     * to onClassSelected.
     */
    public SelectClass selectClass;

    /**
     * 日历
     */
    public Calendar selectedMonth;

    public AttendanceTeacherFragment() {
        selectClass = new SelectClass(this);
        // Starts at the current moment and is later replaced by onMonthPicked rather than changed
        // in place.
        selectedMonth = Calendar.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance_teacher;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        tabTitles = new String[]{getString(R.string.hint_class), getString(R.string.attendance_personal)};
    }

    @Override
    public void initViews() {
        super.initViews();

        // The class view is created and shown first, so classFragment exists once initViews
        // returns, which onClassSelected depends on.
        replaceChildFragment(R.id.fl_type, ensureClassFragment());

        tabType.setTabData(tabTitles);
        tabType.setOnTabSelectListener(createTabListener());
        appActivity.titleView.loadRightDrawable(R.drawable.ic_extend);
        appActivity.titleView.setOnClickListener(createPickerClickListener());
        appActivity.menuResId = R.menu.menu_change;

        // The title starts as the start of the month frame around now, formatted as yyyy/MM.
        String time = DateUtils.format(
                TimeFrame.monthTimeFrame(Calendar.getInstance()).getStartTime()
                        .getTimeInMillis(), "yyyy/MM");

        appActivity.titleView.setText(time);
    }

    public ClassAttendanceFragment ensureClassFragment() {
        if (classFragment != null) {
            return classFragment;
        }

        classFragment = (ClassAttendanceFragment) RouterManager.getFragment("/school/fragment/utils/attendanceClass");
        // The class fragment receives the Calendar instance held at creation, and later months
        // reach it through onMonthChanged.
        classFragment.setClassAndMonth(selectClass.getSelectedClass(), selectedMonth);

        return classFragment;
    }

    public PersonalAttendanceFragment ensurePersonalFragment() {
        if (personalFragment != null) {
            return personalFragment;
        }

        personalFragment = (PersonalAttendanceFragment) RouterManager.getFragment("/school/fragment/utils/attendancePersonal");
        // Gets the current selectedMonth when it is first created, and later picks reach it
        // through setCalendar.
        personalFragment.calendar = selectedMonth;

        return personalFragment;
    }

    /**
     * 创建选项卡监听
     */
    public final OnTabSelectListener createTabListener() {
        return new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                if (i == 0) {
                    replaceChildFragment(R.id.fl_type, ensureClassFragment());
                    // Returning to the class tab restores the class name, and the personal tab
                    // clears it.
                    tvInform.setText(selectClass.getSelectedClass().name);
                } else if (i == 1) {
                    replaceChildFragment(R.id.fl_type, ensurePersonalFragment());

                    tvInform.setText("");
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        };
    }

    @Override
    public void onClassSelected(ClassInformation classInformation) {
        // 选项变化
        if (tabType.getCurrentTab() == 0)
            tvInform.setText(classInformation.name);

        // The class fragment is updated whichever tab is showing, and it skips reloading while it
        // is not visible.
        classFragment.updateClass(classInformation);
    }

    /**
     * @return 创建月份选择器点击监听
     */
    public final View.OnClickListener createPickerClickListener() {
        return view -> showMonthPicker(view);
    }

    private void showMonthPicker(View view) {
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(activity, createMonthListener());
        pickerBuilder.setType(new boolean[]{true, true, false, false, false, false});// 只显示年月
        pickerBuilder.setRangeDate(null, Calendar.getInstance());//时间范围

        pickerBuilder.build().show();
    }

    /**
     * @return 月份监听
     */
    public OnTimeSelectListener createMonthListener() {
        return (date, view) -> onMonthPicked(date, view);
    }

    private void onMonthPicked(Date date, View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // A new Calendar replaces selectedMonth, so children that still hold the old instance must
        // be told explicitly below.
        selectedMonth = calendar;

        String time = DateUtils.format(calendar.getTimeInMillis(), "yyyy/MM");
        appActivity.titleView.setText(time);

        // 个人
        if (personalFragment != null) {
            // Only children that already exist are notified; one created later reads the new
            // selectedMonth in its ensure method.
            personalFragment.setCalendar(calendar);
        }

        if (classFragment != null) {
            classFragment.onMonthChanged(calendar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_change) {
            selectClass.showClassPicker(activity);
            // Returning true consumes the menu event, so the superclass does not handle it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
