/*
 * View contract with a single abstract edit() hook for implementations to supply.
 */
package app.view.academic;

import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

public interface EditableView extends BaseView, ViewLifecycle, DialogCallback {

    void edit();

}
