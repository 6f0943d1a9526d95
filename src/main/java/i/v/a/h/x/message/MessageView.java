package i.v.a.h.x.message;

import android.content.Context;

import school.view.callback.DialogCallback;

/**
 * Redeclares the DialogCallback methods and adds getMessenger(), a second DialogCallback that
 * MessageHelper uses for its titled calls.
 */
public interface MessageView extends DialogCallback {
    Context getContext();
    DialogCallback getMessenger();
    @Override
    void showSelector(String title, String content, Confirm listener)
            ;
    /**
     * showQuestion and showPrompt are not DialogCallback methods.
     */
    void showQuestion(String title, Confirm listener)
            ;
    @Override
    void showPicker(String title, String content, Confirm listener)
            ;
    void showPrompt(String hint, Confirm listener)
            ;
    @Override
    void showHint(String hint);
    @Override
    void showCount(int quantity);
    @Override
    void showPair(String title, String text);
}
