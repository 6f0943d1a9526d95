package i.v.a.h.x.dialog;

import school.view.callback.ViewLifecycle;

public interface DialogView extends ViewLifecycle {
    @Override
    void onStart2();
    @Override
    void onStop2();
    /**
     * Separate lifecycle target that DialogHelper drives instead of this view.
     */
    ViewLifecycle getToggleable();
}
