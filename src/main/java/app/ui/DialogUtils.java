/*
 * Builds and shows MaterialDialog dialogs and top-positioned toasts. The createDialog overloads
 * all reach one builder, which sets the title and optional message and binds the dialog to the
 * activity's lifecycle. List dialogs flow from showTextDialog to showTwoColumnDialog to
 * showListDialog, which adds a cancel button and the items but does not show the dialog. The
 * success and warning dialogs fall back to resource titles when none is given.
 */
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import ui.toast.Toaster;

public class DialogUtils {

    public static void showToast(Activity activity, String prefix, String text) {

        if (prefix == null) {
            prefix = "";
        }

        // The separator is added only when both parts are non-empty. For example, prefix "Login"
        // and text "timeout" become "Login : timeout", and a null prefix with text "x" becomes
        // "x".
        if (!TextUtils.isEmpty(prefix)
                && !TextUtils.isEmpty(text)) {
            prefix = prefix + " : ";
        }

        Toast warningToast = Toaster.warning(activity, prefix + text, Toast.LENGTH_LONG);

        showToastAtPosition(activity, warningToast);
    }

    public static MaterialDialog createDialog(BaseActivity activity, int title) {
        String strTitle = activity.getString(title);
        return createDialog(activity, strTitle, null);
    }

    public static MaterialDialog createDialog(BaseActivity activity, int title, String content) {
        String strTitle = activity.getString(title);
        return createDialog(activity, strTitle, content);
    }

    public static MaterialDialog createDialog(BaseActivity activity, String title, String content) {
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, title);

        if (content != null) {
            dialog.message(null, content, null);
        }

        LifecycleExtKt.lifecycleOwner(dialog, activity);

        return dialog;
    }

    /**
     * Pairs labels from left with values from right, field by field, in the order title, summary,
     * rightTips, content. right must be non-null. With left given, a field is used only when
     * left's copy is non-empty. With left null, only right's non-empty fields are used, with no
     * labels.
     */
    public static MaterialDialog showTextDialog(MaterialDialog dialog, Text left, Text right,
                                     Function3<MaterialDialog, Integer, CharSequence, Unit> onListItemSelected) {
        List<String> leftText = new ArrayList<>();
        List<String> rightText = new ArrayList<>();
        if (left != null) {
            if (!TextUtils.isEmpty(left.title)) {
                leftText.add(left.title);
                // right's value is added even when empty, which keeps both lists the same length
                // so the indexes line up.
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

    public static MaterialDialog showTwoColumnDialog(MaterialDialog dialog, List<String> leftText, List<String> rightText,
                                        Function3<MaterialDialog, Integer, CharSequence, Unit> onListItemSelected) {
        if (leftText == null) {
            leftText = new ArrayList<>();
        }

        List<String> text = new ArrayList<>();

        // The loop follows right's length. Extra left entries are dropped, and right entries with
        // no label appear alone: left ["A"] and right ["1","2"] give ["A：1", "2"].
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

    public static MaterialDialog showListDialog(MaterialDialog dialog, List<String> items,
                                   Function3<MaterialDialog, Integer, CharSequence, Unit> onListItemSelected) {
        dialog.negativeButton(R.string.hint_cancel, null, null);
        // waitForPositiveButton is false, so the callback fires as soon as an item is tapped. The
        // caller must still call show().
        DialogListExtKt.listItems(dialog, null, items, null, false, onListItemSelected);

        return dialog;
    }

    public static MaterialDialog showPictureSourceDialog(BaseActivity activity, MaterialDialog dialog, OnResultCallbackListener<LocalMedia> onResultCallbackListener) {

        if (dialog == null) {
            dialog = createDialog(activity, R.string.tips_picture_source);
        }

        // The tapped label text, not its index, is passed on to select the picture source.
        showPictureSourceList(activity, dialog, (materialDialog, index, text) -> {

            PictureHelper.selectPicture(activity, text.toString(), onResultCallbackListener);
            materialDialog.dismiss();
            return null;
        });

        // The returned dialog is not shown yet; the caller must show it.
        return dialog;
    }

    public static MaterialDialog showPictureSourceList(BaseActivity activity, MaterialDialog dialog,
                                          Function3<MaterialDialog, Integer, CharSequence, Unit> onListItemSelected) {

        return showListDialog(dialog, Arrays.asList(activity.getResources().getStringArray(R.array.picture_select)), onListItemSelected);
    }

    public static void showToastAtPosition(Activity activity, Toast toast) {
        if (activity instanceof AppActivity) {
            // Activities of type AppActivity get a 180-pixel vertical offset below the top edge;
            // all others sit right at the top.
            toast.setGravity(Gravity.TOP, 0, 180);
        } else {
            toast.setGravity(Gravity.TOP, 0, 0);
        }
        toast.show();
    }

    public static void showSuccessDialog(BaseActivity activity, String title, String message, DialogCallback.Confirm confirm) {

        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.tips_success);
        }

        // A toast replaces the dialog only when there is no message and no callback.
        if (TextUtils.isEmpty(message) && confirm == null) {
            Toast toast = Toaster.success(activity, title, Toast.LENGTH_LONG);
            showToastAtPosition(activity, toast);
        } else {
            MaterialDialog dialog = createDialog(activity, title, message);

            dialog.positiveButton(R.string.hint_yes, null, materialDialog -> {

                if (confirm == null) {
                    return null;
                }

                confirm.onConfirm();

                // Removing the dismiss listener after confirming stops the dismissal that follows
                // the click from calling confirm again. With a callback, confirm therefore runs
                // once, whether through the button or through any other dismissal.
                materialDialog.setOnDismissListener(null);

                return null;
            });

            dialog.setOnDismissListener(dialogInterface -> {

                if (confirm == null) {
                    return;
                }

                confirm.onConfirm();
            });

            dialog.show();
        }
    }

    public static void showWarnDialog(BaseActivity activity, String title, String message, DialogCallback.Confirm confirm) {
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.tips_warn);
        }

        MaterialDialog dialog = createDialog(activity, title, message);

        // Unlike the success dialog, confirm runs only from the yes button. Cancelling or
        // dismissing does not call it.
        dialog.positiveButton(R.string.hint_yes, null, materialDialog -> {
            if (confirm == null) {
                return null;
            }
            confirm.onConfirm();
            return null;
        });


        dialog.negativeButton(R.string.hint_cancel, null, null);

        dialog.show();
    }
}
