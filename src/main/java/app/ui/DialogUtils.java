package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.ui.app.AppActivity;
import app.support.PictureHelper;
import app.ui.base2.BaseActivity;
import school.view.callback.DialogCallback;

import i.a.b.c_2;
import i.a.b.u.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import k.w.c.q;

public class DialogUtils {

    public static void showToast(Activity activity, String prefix, String text) {

        if (prefix == null) {
            prefix = "";
        }

        if (!TextUtils.isEmpty(prefix)
                && !TextUtils.isEmpty(text)) {
            prefix = prefix + " : ";
        }

        String debugText = activity.getClass().getSimpleName();
        debugText += prefix + text;


        Toast warningToast = i.u.a.b.f(activity, prefix + text, Toast.LENGTH_LONG);

        showToastAtPosition(activity, warningToast);
    }

    public static c_2 createDialog(BaseActivity activity, int title) {
        String strTitle = activity.getString(title);
        return createDialog(activity, strTitle, null);
    }

    public static c_2 createDialog(BaseActivity activity, int title, String content) {
        String strTitle = activity.getString(title);
        return createDialog(activity, strTitle, content);
    }

    public static c_2 createDialog(BaseActivity activity, String title, String content) {
        c_2 dialog = new c_2(activity, c_2.d());
        dialog.t(null, title);

        if (content != null) {
            dialog.m(null, content, null);
        }

        a.a(dialog, activity);

        return dialog;
    }

    public static c_2 showTextDialog(c_2 dialog, Text left, Text right,
                                     q<c_2, Integer, CharSequence, k.q> onListItemSelected) {
        List<String> leftText = new ArrayList<>();
        List<String> rightText = new ArrayList<>();
        if (left != null) {
            if (!TextUtils.isEmpty(left.title)) {
                leftText.add(left.title);
                rightText.add(right.title);
            }

            if (!TextUtils.isEmpty(left.summary)) {
                leftText.add(left.summary);
                rightText.add(right.summary);
            }

            if (!TextUtils.isEmpty(left.rightTips)) {
                leftText.add(left.rightTips);
                rightText.add(right.rightTips);
            }

            if (!TextUtils.isEmpty(left.content)) {
                leftText.add(left.content);
                rightText.add(right.content);
            }
        } else {

            if (!TextUtils.isEmpty(right.title)) {
                rightText.add(right.title);
            }

            if (!TextUtils.isEmpty(right.summary)) {

                rightText.add(right.summary);
            }

            if (!TextUtils.isEmpty(right.rightTips)) {
                rightText.add(right.rightTips);
            }

            if (!TextUtils.isEmpty(right.content)) {
                rightText.add(right.content);
            }
        }

        return showTwoColumnDialog(dialog, leftText, rightText, onListItemSelected);
    }

    public static c_2 showTwoColumnDialog(c_2 dialog, List<String> leftText, List<String> rightText,
                                        q<c_2, Integer, CharSequence, k.q> onListItemSelected) {
        if (leftText == null) {
            leftText = new ArrayList<>();
        }

        List<String> text = new ArrayList<>();

        for (int i = 0; i < rightText.size(); ++i) {

            if (i < leftText.size()) {
                String left = leftText.get(i);
                String right = rightText.get(i);
                String item = left + "：" + right;

                text.add(item);
            } else {

                text.add(rightText.get(i));
            }
        }

        return showListDialog(dialog, text, onListItemSelected);
    }

    public static c_2 showListDialog(c_2 dialog, List<String> items,
                                   q<c_2, Integer, CharSequence, k.q> onListItemSelected) {
        dialog.n(R.string.hint_cancel, null, null);
        i.a.b.v.a.e(dialog, null, items, null, false, onListItemSelected);

        return dialog;
    }

    public static c_2 showPictureSourceDialog(BaseActivity activity, c_2 dialog, OnResultCallbackListener<LocalMedia> onResultCallbackListener) {

        if (dialog == null) {
            dialog = createDialog(activity, R.string.tips_picture_source);
        }

        showPictureSourceList(activity, dialog, (dialog2, index, text) -> {

            PictureHelper.selectPicture(activity, text.toString(), onResultCallbackListener);
            dialog2.dismiss();
            return null;
        });

        return dialog;
    }

    public static c_2 showPictureSourceList(BaseActivity activity, c_2 dialog,
                                          q<c_2, Integer, CharSequence, k.q> onListItemSelected) {

        return showListDialog(dialog, Arrays.asList(activity.getResources().getStringArray(R.array.picture_select)), onListItemSelected);
    }

    public static void showToastAtPosition(Activity activity, Toast toast) {
        if (activity instanceof AppActivity) {
            toast.setGravity(Gravity.TOP, 0, 180);
        } else {
            toast.setGravity(Gravity.TOP, 0, 0);
        }
        toast.show();
    }

    public static void showSuccessDialog(BaseActivity activity, String title, String message, DialogCallback confirm) {

        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.tips_success);
        }

        if (TextUtils.isEmpty(message) && confirm == null) {
            Toast toast = i.u.a.b.d(activity, title, Toast.LENGTH_LONG);
            showToastAtPosition(activity, toast);
        } else {
            c_2 dialog = createDialog(activity, title, message);

            dialog.q(R.string.hint_yes, null, dialog1 -> {

                if (confirm == null) {
                    return null;
                }

                confirm.onConfirm();

                dialog1.setOnDismissListener(null);

                return null;
            });

            dialog.setOnDismissListener(dialog2 -> {

                if (confirm == null) {
                    return;
                }

                confirm.onConfirm();
            });

            dialog.show();
        }
    }

    public static void showWarnDialog(BaseActivity activity, String title, String message, DialogCallback confirm) {
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.tips_warn);
        }

        c_2 dialog = createDialog(activity, title, message);

        dialog.q(R.string.hint_yes, null, dialog1 -> {
            if (confirm == null) {
                return null;
            }
            confirm.onConfirm();
            return null;
        });


        dialog.n(R.string.hint_cancel, null, null);

        dialog.show();
    }
}
