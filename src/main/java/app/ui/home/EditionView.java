package app.ui.home;

/**
 * 版本任务
 */

public interface EditionView {

    /**
     * Called once the edition check finishes; it carries no result.
     */
    void onEditionChecked();
}
