/*
 * Holds the empty static method that SimpleView.onPageReady delegates to.
 */
package school.view.user;

/**
 * SimpleView 的空默认实现
 */
public final class SimplePageHelper {

    public static void attachSimple(SimpleView simpleView) {
    }
}
