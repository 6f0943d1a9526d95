/*
 * Bottom-anchored dialog at full width and half the display height with a rounded-top background,
 * paging the fragments list in a ViewPager linked to a SlidingTabLayout. The list must be filled
 * before onActivityCreated calls refreshView, which builds a new adapter each time with tabs
 * titled 1 to n. showInManager removes this instance from the given manager and then shows it
 * again.
 */
package com.calmeren.school.ui.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.calmeren.school.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/fragment/dialog/tab")
public class TabDialog extends BaseDialogFragment {

    @BindView(R.id.tab_course)
    public SlidingTabLayout tabCourse;
    @BindView(R.id.vp_details)
    public ViewPager vpDetails;
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attribute = window.getAttributes();
        attribute.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: a 1920 px display gives a 960 px window height.
        attribute.height = window.getWindowManager().getDefaultDisplay().getHeight() / 2;
        attribute.gravity = Gravity.BOTTOM;
        window.setAttributes(attribute);
        window.setBackgroundDrawableResource(R.drawable.bg_dialog_top_round_corner);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tab;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The child fragment manager is used because the pages live inside this dialog fragment.
        vpDetails.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments,
                buildPageTitles(fragments)));
        tabCourse.setViewPager(vpDetails);
    }

    public final String[] buildPageTitles(List<Fragment> fragments) {
        int size = fragments.size();
        String[] titles = new String[size];
        for (int i = 0; i < size; i++) {
            // Evaluated left to right, i + 1 is an int sum before the string concatenation, so
            // index 0 yields "1", not "01"; an empty list yields no titles.
            String t = i + 1 + "";
            titles[i] = t;
        }
        return titles;
    }

    public void showInManager(FragmentManager manager) {
        FragmentTransaction transition = manager.beginTransaction();
        transition.remove(this);
        // Plain commit throws IllegalStateException once the host state is saved, unlike the
        // commitAllowingStateLoss used inside show.
        transition.commit();
        show(manager, TabDialog.class.getSimpleName());
    }
}
