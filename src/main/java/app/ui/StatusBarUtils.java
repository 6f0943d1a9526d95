/*
 * Switches the status bar to dark icons and text. It first tries two vendor-specific window flags
 * through reflection, then the platform light-status-bar flag on API 23 and above.
 * setStatusBarDark reports which path worked, and applyStatusBarMode uses that result to apply the
 * same path again.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * Reads a static bit from a hidden LayoutParams constant, then sets or clears it in a hidden
     * int field. Reassigning the attributes makes the window pick up the change. If either field
     * is missing, reflection throws and the method returns false.
     */
    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // If this class does not exist on the device, Class.forName throws and the method
                // returns false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // setExtraFlags takes a value and a mask: passing the flag as both sets it,
                    // while passing 0 with the flag as mask clears it.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * The return value records which path took effect: 1 and 2 for the two reflective setters in
     * the order tried, 3 for the platform flag, and 0 below API 19 or when none applies.
     */
    public static int setStatusBarDark(Window window) {
        // 4.4以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // 小米
            if (setMiuiStatusBarDark(window, true)) {

                return 1;
            } else if (setMeizuStatusBarDark(window, true)) {
                // 魅族
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // The visibility is replaced rather than OR-ed, so any other system UI flags on
                // the decor view are cleared.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }
        }

        return 0;
    }

    public static void applyStatusBarMode(Window window) {
        int mode = setStatusBarDark(window);

        if (mode == 1) {
            setMiuiStatusBarDark(window, true);
        } else if (mode == 2) {
            setMeizuStatusBarDark(window, true);
        } else if (mode == 3) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
