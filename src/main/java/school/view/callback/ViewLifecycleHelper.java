package school.view.callback;

/**
 * ViewLifecycle 各方法的空默认实现
 */
public final class ViewLifecycleHelper {

    /** 生命周期起点 */
    public static void startLifecycle(ViewLifecycle view) {
    }

    /** 生命周期终点 */
    public static void stopLifecycle(ViewLifecycle view) {
    }
}
