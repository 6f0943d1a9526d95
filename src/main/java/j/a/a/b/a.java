/*
 * Callback that takes a Disposable, a completion signal or an error, but no item values.
 */
package j.a.a.b;

import j.a.a.c.Disposable;

public interface a {
    void a(Disposable d);
    void onComplete();
    void onError(Throwable e);
}
