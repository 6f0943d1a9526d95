/*
 * Main-thread scheduler: built once from the main Looper and passed through the init hook when
 * class b is initialized, then through the per-call hook on every b().
 */
package j.a.a.a.b;

import android.os.Handler;
import android.os.Looper;

import j.a.a.b.Scheduler;

public final class b {
    public static final class a {
        public static final Scheduler a = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
    }
    public static final Scheduler a_4 = j.a.a.a.a.a.d(() -> a.a);
    public static Scheduler b() {
        return j.a.a.a.a.a.e(a_4);
    }
}
