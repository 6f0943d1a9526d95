/*
 * Forwards a dialog view's start and stop calls to the object returned by getToggleable.
 */
package i.v.a.h.x.dialog;

public final class DialogHelper {
    public static void hideDialogs(DialogView view) {
        view.getToggleable().onStop2();
    }
    public static void showDialogs(DialogView view) {
        view.getToggleable().onStart2();
    }
}
