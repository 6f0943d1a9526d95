/*
 * A routable fragment that only inflates the fragment_unrealized layout and adds no logic beyond
 * what AppFragment provides.
 */
package com.calmeren.school.ui.app.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.ui.app.fragment.base.AppFragment;

@Route(path = "/school/fragment/app/unrealized")
public class UnrealizedFragment extends AppFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_unrealized;
    }

}
