/*
 * Pager adapter over a caller-supplied fragment list and title array that are indexed in parallel.
 * The page count comes from the list and each title from the same position in the array, so titles
 * must be at least as long as fragments.
 */
package ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager的Fragment适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /** viewPager页 */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /** 标题 */
    public String[] titles;

    public TabPagerAdapter(FragmentManager fm,
                           ArrayList<Fragment> fragments,
                           String[] titles) {

        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * The body is empty and super is not called, so a page that leaves the pager's range keeps its
     * fragment attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public int getItemPosition(Object object) {
        // 返回 POSITION_NONE，刷新时重建所有页面
        return -2;
    }
}
