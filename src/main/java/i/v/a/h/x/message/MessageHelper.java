/*
 * Implements MessageView's message calls as chains that end on the view's messenger. The variants
 * without a title call back into the view's own showPair, showSelector or showPicker with a null
 * title, and those defaults then reach getMessenger(). A hint given as a resource id is turned
 * into text through the view's Context before it joins the same chain. The helpers keep no state.
 */
package i.v.a.h.x.message;

import school.view.callback.DialogCallback;

public final class MessageHelper {
    /**
     * hint is a string resource id, not text; getString throws Resources.NotFoundException if no
     * such resource exists.
     */
    public static void showResourceToast(MessageView messageView, int hint) {
        messageView.showHint(messageView.getContext().getString(hint));
    }
    public static void showIntOrToast(MessageView messageView, Object any, Integer quantity, String hint) {
        // A non-null quantity goes to showCount, which on MessageView treats it as a resource id;
        // null shows hint instead.
        if (quantity != null) {
            messageView.showCount(quantity);
        } else {
            messageView.showHint(hint);
        }
    }
    public static void showMessageText(MessageView messageView, String text) {
        // The text becomes the content with no title; MessageView.showPair then hands both to the
        // messenger.
        messageView.showPair(null, text);
    }
    public static void showTitledText(MessageView messageView, String title, String text) {
        messageView.getMessenger().showPair(title, text);
    }
    public static void showDialogWithCallback(MessageView messageView, String title, DialogCallback.Confirm listener) {
        messageView.showSelector(null, title, listener);
    }
    public static void showTitledDialog(MessageView messageView, String title, String content, DialogCallback.Confirm listener) {
        messageView.getMessenger().showSelector(title, content, listener);
    }
    public static void showConfirmWithCallback(MessageView messageView, String title, DialogCallback.Confirm listener) {
        messageView.showPicker(null, title, listener);
    }
    public static void showTitledConfirm(MessageView messageView, String title, String content, DialogCallback.Confirm listener) {
        messageView.getMessenger().showPicker(title, content, listener);
    }
}
