/*
 * Turns any object with a Context and a messenger into a full DialogCallback: each default
 * delegates to MessageHelper, so an implementer only supplies getContext and getMessenger.
 */
package i.v.a.h.x.message;

import android.content.Context;

import school.view.callback.DialogCallback;

public interface MessageView extends DialogCallback {
    Context getContext();
    /**
     * Must return an object other than this view, because showPair, showSelector and showPicker
     * below forward to it and would otherwise call themselves.
     */
    DialogCallback getMessenger();
    @Override
    default void showSelector(String title, String content, Confirm listener) {
        MessageHelper.showTitledDialog(this, title, content, listener);
    }
    /**
     * title ends up as the picker's content, with a null title.
     */
    default void showQuestion(String title, Confirm listener) {
        MessageHelper.showConfirmWithCallback(this, title, listener);
    }
    @Override
    default void showPicker(String title, String content, Confirm listener) {
        MessageHelper.showTitledConfirm(this, title, content, listener);
    }
    default void showPrompt(String hint, Confirm listener) {
        MessageHelper.showDialogWithCallback(this, hint, listener);
    }
    @Override
    default void showHint(String hint) {
        MessageHelper.showMessageText(this, hint);
    }
    @Override
    default void showCount(int quantity) {
        // The int is looked up as a string resource: a quantity of 5 shows the text of resource id
        // 5, not the number.
        MessageHelper.showResourceToast(this, quantity);
    }
    @Override
    default void showPair(String title, String text) {
        MessageHelper.showTitledText(this, title, text);
    }
    @Override
    default void showTriple(Object any, Integer quantity, String hint) {
        MessageHelper.showIntOrToast(this, any, quantity, hint);
    }
}
