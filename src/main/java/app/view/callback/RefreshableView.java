/*
 * Extends BaseView with two abstract hooks: one to refresh and one to show a message string.
 */
package app.view.callback;

import app.ui.base.BaseView;

public interface RefreshableView extends BaseView {

    void refresh();

    void showMessage( String message );


}
