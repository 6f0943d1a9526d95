/*
 * Gives any view default dialog, hint, progress and result methods. Each passes this view and its
 * arguments to the matching static method of DialogHelper, whose bodies are all empty, so every
 * call does nothing unless the implementing class overrides it.
 */
package school.view.callback;

/**
 * 对话框回执接口
 */
public interface DialogCallback {

    /** 对话框回执接口 */
    default void showPair(String title, String content) {
        DialogHelper.showDialog(this, title, content);
    }

    /** 验证框回执接口 */
    default void showSelector(String title, String content, Confirm confirm) {
        DialogHelper.showConfirm(this, title, content, confirm);
    }

    /** 选项框回执接口 */
    default void showPicker(String title, String content, Confirm confirm) {
        DialogHelper.showOption(this, title, content, confirm);
    }

    /** 状态消息回执 */
    default void showHint(String msg) {
        DialogHelper.showMessage(this, msg);
    }

    /** 加载进度回执 */
    default void showCount(int progress) {
        DialogHelper.setProgress(this, progress);
    }

    /** 完成信息回执 */
    default void showTriple(Object data, Integer what, String error) {
        DialogHelper.showResult(this, data, what, error);
    }

    /** 内部确认接口 */
    interface Confirm {
        void onConfirm();
    }
}
