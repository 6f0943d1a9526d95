/*
 * Builds custom toasts whose view is a horizontal layout holding an optional animated icon and
 * animated text on a background. makeTextToast creates the fading text view, and makeToast
 * assembles the layout, picks a tinted or plain background and sets the animation length from the
 * toast duration. success and warning pass their colour and animation image through that chain.
 * Colours, typeface, size and switches are static fields, so a change applies to every toast built
 * afterwards.
 */
package ui.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zia.toastex.anim.SuccessAnim;
import com.zia.toastex.anim.TextFadeAnim;
import com.zia.toastex.anim.ToastImage;
import com.zia.toastex.anim.ToastText;
import com.zia.toastex.anim.WarningAnim;

/**
 * Toast生成器
 */
public class Toaster {

    /**
     * 文本颜色
     */
    public static int textColor = Color.parseColor("#FFFFFF");

    /**
     * 成功颜色（绿色）
     */
    public static int successColor = Color.parseColor("#388E3C");
    /**
     * 警告颜色（黄色）
     */
    public static int warningColor = Color.parseColor("#FFA900");
    /**
     * 表示不着色背景的取值
     */
    public static int noIconType = 0;
    /**
     * 字体外观
     */
    public static final Typeface DEFAULT_TYPEFACE = Typeface.create("sans-serif-condensed",
            Typeface.NORMAL);
    public static Typeface typeface = DEFAULT_TYPEFACE;
    /**
     * 字体大小
     */
    public static int textSize = 16;
    /**
     * 是否启用图标
     */
    public static boolean iconEnabled = true;
    /**
     * 是否根据显示时长设置动画时长
     */
    public static boolean autoDuration = true;

    @SuppressLint("ShowToast")
    public static Toast makeToast(Context context,
                                  ToastText toastText,
                                  int duration,
                                  int iconResId,
                                  ToastImage toastImage) {

        // An empty-text toast whose view is replaced by the custom layout before it is returned.
        Toast toast = Toast.makeText(context, "", duration);
        LinearLayout layout = new LinearLayout(context);

        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        Drawable layoutDrawable;

        // The int passed as iconResId is used as the tint colour; 0 or a null image keeps the
        // untinted background. success, for example, passes successColor, so its background is
        // tinted with that colour.
        if (iconResId == noIconType || toastImage == null) {
            layoutDrawable = ToastDrawables.getDrawable(context, ToastResources.TOAST_LAYOUT);
        } else {
            layoutDrawable = ToastDrawables.tintedNinePatch(context, iconResId);
        }
        ToastDrawables.setBackground(layout, layoutDrawable);
        int animDuration = 0;
        // The animation length follows the toast: LENGTH_SHORT gives 1000 ms and anything else
        // 2000 ms, while with autoDuration off it stays 0.
        if (Toaster.autoDuration) {
            if (duration == Toast.LENGTH_SHORT) {
                animDuration = 1000;
            } else {
                animDuration = 2000;
            }
        }
        // A non-null image with icons disabled still gets the tinted background but adds no icon
        // view.
        if (Toaster.iconEnabled && toastImage != null) {
            toastImage.setDuration(animDuration);
            LinearLayout.LayoutParams imageParams =
                    new LinearLayout.LayoutParams(dpToPx(context, 22), dpToPx(context, 22));
            imageParams.setMargins(0, dpToPx(context, 1), dpToPx(context, 5), 0);
            toastImage.setColor(Toaster.textColor);
            layout.addView(toastImage, imageParams);
        }
        // Text and icon both take the static textColor, and both animations share animDuration.
        toastText.setColor(Toaster.textColor);
        toastText.setDuration(animDuration);
        LinearLayout.LayoutParams textParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(toastText, textParams);
        toast.setView(layout);
        return toast;
    }

    /**
     * 以渐显文字生成Toast
     */
    @SuppressLint("ShowToast")
    public static Toast makeTextToast(Context context,
                                      CharSequence data,
                                      int duration,
                                      int iconResId,
                                      ToastImage toastImage) {

        TextFadeAnim toastText = new TextFadeAnim(context);
        //设置水平、垂直居中
        toastText.setGravity(Gravity.CENTER);
        toastText.setText(data);
        toastText.setTextColor(textColor);
        toastText.setTypeface(typeface);
        // The size is in sp, so it follows the user's font scale.
        toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return makeToast(context, toastText, duration, iconResId, toastImage);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; e.g. 22 dp at density 2.75 is 60.5 + 0.5 = 61 px.
        return (int) (dp * density + 0.5f);
    }

    public static Toast success(Context context, CharSequence data, int duration) {
        // A new SuccessAnim is made for each toast, since a view can sit in only one layout.
        return successWithImage(context, data, duration, new SuccessAnim(context));
    }

    public static Toast successWithImage(Context context,
                                         CharSequence data,
                                         int duration,
                                         ToastImage toastImage) {
        return makeTextToast(context, data, duration, Toaster.successColor, toastImage);
    }

    public static Toast warning(Context context, CharSequence data, int duration) {
        return warningWithImage(context, data, duration, new WarningAnim(context));
    }

    public static Toast warningWithImage(Context context,
                                         CharSequence data,
                                         int duration,
                                         ToastImage toastImage) {
        // Same chain as success, with warningColor as the background tint.
        return makeTextToast(context, data, duration, Toaster.warningColor, toastImage);
    }
}
