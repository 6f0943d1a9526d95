/*
 * Single-method contract taking an image path string; it returns nothing.
 */
package app.view.ocr;

public interface ToastNotifier {

    void recognizeWords( String imgPath );

}
