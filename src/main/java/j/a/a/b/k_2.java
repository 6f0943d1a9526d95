/*
 * Callback limited to a Disposable and an error, with no value or completion method.
 */
package j.a.a.b;

import j.a.a.c.Disposable;

public interface k_2<T> {
    void a(Disposable d);
    void onError(Throwable e);
}
