package ui.toast;

/**
 * ToastEx中的图片资源
 */
public final class ToastResources {

    /**
     * Toast背景图片
     */
    public static final int TOAST_LAYOUT = 2131231168;
}
