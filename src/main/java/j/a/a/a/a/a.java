/*
 * Lets schedulers be intercepted through two volatile hooks. d builds one from a Callable, using
 * hook a when set and calling it directly otherwise, and rejects a null result either way. e
 * passes an existing scheduler through hook b_3, or returns it unchanged when none is set.
 */
package j.a.a.a.a;

import j.a.a.b.Scheduler;
import j.a.a.d.Exceptions;
import j.a.a.e.Function;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class a {
    public static volatile Function<Callable<Scheduler>, Scheduler> a;
    public static volatile Function<Scheduler, Scheduler> b_3;
    public static <T, R> R a(Function<T, R> f, T t) {
        try {
            return f.a(t);
        } catch (Throwable ex) {
            // Any Throwable goes to Exceptions.a; if that returns, throw null raises a
            // NullPointerException, so no value is returned after a failure.
            Exceptions.a(ex);
            throw null;
        }
    }
    public static Scheduler b(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> s) {
        Scheduler scheduler = a(f, s);
        Objects.requireNonNull(scheduler, "Scheduler Callable returned null");
        return scheduler;
    }
    public static Scheduler c(Callable<Scheduler> s) {
        try {
            Scheduler scheduler = s.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            Exceptions.a(ex);
            throw null;
        }
    }
    public static Scheduler d(Callable<Scheduler> s) {
        Objects.requireNonNull(s, "scheduler == null");
        // Read once into a local so a concurrent change between the null check and the call cannot
        // be seen.
        Function<Callable<Scheduler>, Scheduler> f = a;
        if (f == null) {
            return c(s);
        }
        return b(f, s);
    }
    public static Scheduler e(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        Function<Scheduler, Scheduler> f = b_3;
        if (f == null) {
            return scheduler;
        }
        return a(f, scheduler);
    }
}
