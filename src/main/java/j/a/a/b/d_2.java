/*
 * Generic callback taking a Disposable, a completion signal or an error.
 */
package j.a.a.b;

import j.a.a.c.Disposable;

public interface d_2<T> {
    void a(Disposable d);
    void onComplete();
    void onError(Throwable e);
}
