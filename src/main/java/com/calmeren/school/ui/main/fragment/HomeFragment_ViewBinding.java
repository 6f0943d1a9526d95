/*
 * Binds HomeFragment's notice image and routes its clicks to onImgNoticeClicked through a
 * debouncing listener. The view is also kept here so that unbind can detach the listener. The
 * fragment field marks whether the bindings are live, so unbinding twice throws.
 */
package com.calmeren.school.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment fragment;
    public View imgNoticeView;

    public HomeFragment_ViewBinding(final HomeFragment target, View view) {
        this.fragment = target;
        // One lookup serves both the field and the click handler; the description names both for
        // the error message if the id is missing.
        View imgNotice = Utils.findRequiredView(view, R.id.img_notice, "field 'imgNotice' and method 'onImgNoticeClicked'");
        target.imgNotice = Utils.castView(imgNotice, R.id.img_notice, "field 'imgNotice'", ImageView.class);
        this.imgNoticeView = imgNotice;

        // Debouncing keeps quick repeat taps from firing the handler again, so a double tap opens
        // the help screen once.
        imgNotice.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View view) {
                target.onImgNoticeClicked();
            }
        });

    }

    @Override
    public void unbind() {
        HomeFragment fragmentValue = this.fragment;

        if (fragmentValue == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;
        fragmentValue.imgNotice = null;
        // Detaching the listener drops its reference to the fragment, so the view no longer keeps
        // it reachable.
        this.imgNoticeView.setOnClickListener((View.OnClickListener) null);
        this.imgNoticeView = null;
    }

}
