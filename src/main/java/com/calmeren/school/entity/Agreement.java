/*
 * Holds an agreement's title and text and shows them in a dialog built by DialogUtils, with one
 * positive button labelled by R.string.hint_yes and no click action of its own.
 */
package com.calmeren.school.entity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calmeren.school.R;

import app.ui.DialogUtils;
import app.ui.base2.BaseActivity;

/**
 * 协议条款：标题和正文，以对话框展示
 */
public class Agreement {
    public String title;
    public String text;

    public Agreement(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public void show(BaseActivity activity) {
        MaterialDialog dialog = DialogUtils.createDialog(activity, title, text);
        dialog.positiveButton(R.string.hint_yes, null, null);
        dialog.show();
    }
}
