/*
 * Reference-counted wait dialog: showLoading opens a LoadingDialog carrying a tip string only when
 * no request is pending, later calls just bump the counter, and hideLoading dismisses once every
 * request is released.
 */
package com.calmeren.school.utils.show;

import android.content.Context;

import com.hb.dialog.dialog.LoadingDialog;
import com.calmeren.school.R;

import ui.view.app.common.loading.LoadingView;

public class WaitDialog implements LoadingView {
    public String tip;
    public Context context;
    // Number of pending show requests; the dialog closes when it drops to zero.
    public int count = 0;
    public LoadingDialog dialog;

    public WaitDialog(Context context) {
        this.context = context;
        tip = context.getString(R.string.tips_format_password);
    }


    @Override
    public void  showLoading() {
        if (count>0){
            count++;
        }else {
            // Resetting to 1 also recovers a counter that extra hideLoading calls pushed below
            // zero.
            count = 1;
            dialog = new LoadingDialog(context);
            dialog.b(tip);
            dialog.show();
        }
    }


    @Override
    public void hideLoading() {
        // Example: two showLoading calls then one hideLoading leave count at 1, so the dialog
        // stays open.
        count--;
        if (count<=0) dialog.dismiss();
    }
}
