package school.view.callback;

/**
 * 对话框回执接口
 */
public interface DialogCallback {

    /** 对话框回执接口 */
    void showDialog(String title, String content);

    /** 验证框回执接口 */
    void showConfirm(String title, String content, Confirm confirm);

    /** 选项框回执接口 */
    void showOption(String title, String content, Confirm confirm);

    /** 状态消息回执 */
    void showMessage(String msg);

    /** 加载进度回执 */
    void setProgress(int progress);

    /** 完成信息回执 */
    void showResult(Object data, Integer what, String error);

    /** 内部确认接口 */
    interface Confirm {
        /**
         * One no-argument action type, passed to both showConfirm and showOption.
         */
        void onConfirm();
    }
}
