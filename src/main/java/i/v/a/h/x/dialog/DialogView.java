/*
 * Implementers supply only getToggleable; the default onStart2 and onStop2 pass through
 * DialogHelper to that object.
 */
package i.v.a.h.x.dialog;

import school.view.callback.ViewLifecycle;

public interface DialogView extends ViewLifecycle {
    @Override
    default void onStart2() {
        DialogHelper.showDialogs(this);
    }
    @Override
    default void onStop2() {
        DialogHelper.hideDialogs(this);
    }
    ViewLifecycle getToggleable();
}
