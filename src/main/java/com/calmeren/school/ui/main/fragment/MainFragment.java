/*
 * Base for fragments that need their host MainActivity. onAttach casts the attaching context and
 * keeps it for subclasses, so attaching to any other context throws ClassCastException.
 */
package com.calmeren.school.ui.main.fragment;

import android.content.Context;

import com.calmeren.school.ui.main.MainActivity;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

/**
 * 需要用到 MainActivity 的 Fragment
 */
public abstract class MainFragment extends BaseFragment {

    public MainActivity mainActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }
}
