package school.view.callback;

/**
 * DialogCallback 各方法的空默认实现
 */
public final class DialogHelper {

    /** 进度回执 */
    public static void setProgress(DialogCallback callback, int progress) {
    }

    /** 展示信息 */
    public static void showMessage(DialogCallback callback, String msg) {
    }

    /** 展示对话框 */
    public static void showDialog(DialogCallback callback, String title, String message) {
    }

    /** 确认弹窗 */
    public static void showConfirm(DialogCallback callback, String title, String message, DialogCallback.Confirm confirm) {
    }

    /** 选项弹窗 */
    public static void showOption(DialogCallback callback, String title, String message, DialogCallback.Confirm confirm) {
    }

    /** 展示结果 */
    public static void showResult(DialogCallback callback, Object data, Integer what, String error) {
    }
}
