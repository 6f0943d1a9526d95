/*
 * Declares start and stop hooks that every implementing view must supply.
 */
package school.view.callback;

/**
 * 生命周期接口定义
 */
public interface ViewLifecycle {

    void onStart2();

    void onStop2();
}
