/*
 * Callback that takes a Disposable, values of type T, completion and errors; h_2 hands it out.
 */
package j.a.a.b;

import j.a.a.c.Disposable;

public interface i_2<T> {
    void a(Disposable d);
    void b(T value);
    void onComplete();
    void onError(Throwable e);
}
