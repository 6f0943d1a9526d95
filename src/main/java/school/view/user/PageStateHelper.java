/*
 * Static targets for UserPageView's loading and error defaults; each body is empty.
 */
package school.view.user;

/**
 * 页面状态助手，UserPageView 各方法的空默认实现
 */
public final class PageStateHelper {

    public static void attach(UserPageView view) {
    }

    public static void detach(UserPageView view) {
    }

    public static void release(UserPageView view) {
    }
}
