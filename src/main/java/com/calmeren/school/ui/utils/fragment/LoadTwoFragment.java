/*
 * Stacks two child fragments in the fl_top and fl_bottom frames and sizes the frames by weight. A
 * caller passes the fragments through setupFragments, which uses the default 2:1 weights with a
 * 4dp top margin. Alternatively, setFragmentsWithParams takes custom params. Either must run
 * before the view is created, because initViews applies the stored params and then places each
 * non-null fragment.
 */
package com.calmeren.school.ui.utils.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.utils.Utils;
import com.calmeren.school.R;

/**
 * 加载两个Fragment
 */
@Route(path = "/school/fragment/utils/loadTwo")
public class LoadTwoFragment extends BaseFragment {
    @BindView(R.id.fl_top)
    public FrameLayout flTop;
    @BindView(R.id.fl_bottom)
    public FrameLayout flBottom;

    /**
     * 上下
     */
    public BaseFragment topFragment, bottomFragment;
    /**
     * 布局大小
     */
    public LinearLayout.LayoutParams topParams, bottomParams;

    /**
     * A height of 0 with weight 2, against the bottom's weight 1, gives the top two thirds of the
     * space in a vertical LinearLayout. For example, 600px left after the margin splits into 400
     * and 200.
     */
    public static LinearLayout.LayoutParams createTopParams(Context context) {
        // Utils is initialised with the context before the 4dp margin is converted to pixels.
        Utils.init(context);
        // 权重为2，顶部留4dp间距
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.weight = 2f;
        params.topMargin = (int) Utils.convertDpToPixel(4 * 1f);
        return params;
    }

    public static LinearLayout.LayoutParams createBottomParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // 权重为1
        params.weight = 1f;
        return params;
    }

    /**
     * 参数可控
     */
    public void setFragmentsWithParams(BaseFragment top, LinearLayout.LayoutParams topParams, BaseFragment bottom, LinearLayout.LayoutParams bottomParams) {
        this.topFragment = top;
        this.bottomFragment = bottom;
        this.topParams = topParams;
        this.bottomParams = bottomParams;
    }

    public void setupFragments(Context context, BaseFragment top, BaseFragment bottom) {
        setFragmentsWithParams(top, createTopParams(context), bottom, createBottomParams());
    }

    @Override
    public void initViews() {
        super.initViews();

        // The params are applied as given; they are null unless one of the setters ran first.
        flTop.setLayoutParams(topParams);
        flBottom.setLayoutParams(bottomParams);

        // A null fragment leaves its frame empty.
        if (topFragment != null)
            replaceChildFragment(R.id.fl_top, topFragment);
        if (bottomFragment != null)
            replaceChildFragment(R.id.fl_bottom, bottomFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.two_frame_layout;
    }
}
