/*
 * Drawable helpers for toasts: they fetch drawables and set backgrounds through the call that fits
 * the running SDK level, and produce the toast background tinted to one colour.
 */
package ui.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;

/**
 * toast相关drawable操作类
 */
public final class ToastDrawables {

    public static Drawable getDrawable(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(resId);
        } else {
            return context.getResources().getDrawable(resId);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static Drawable tintedNinePatch(Context context, int backgroundColor) {
        // The toast background resource must be a nine-patch, or this cast fails.
        NinePatchDrawable background = ((NinePatchDrawable)
                getDrawable(context, ToastResources.TOAST_LAYOUT));
        tint(background, backgroundColor);
        return background;
    }

    public static Drawable tint(Drawable drawable, int color) {
        // SRC_IN keeps the drawable's shape and alpha while replacing its colours with the given
        // one; the same drawable is changed and returned.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
