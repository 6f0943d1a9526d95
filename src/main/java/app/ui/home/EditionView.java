package app.ui.home;

/**
 * 版本任务
 */

public interface EditionView {

    /**
     * Starts the edition check; the edition comes back through EditionDisplayView.showEdition.
     */
    void fetchEdition();
}
