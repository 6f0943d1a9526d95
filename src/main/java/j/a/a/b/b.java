/*
 * Generic callback that accepts values of type T through b, plus completion and error signals.
 */
package j.a.a.b;

public interface b<T> {
    void b(T value);
    void onComplete();
    void onError(Throwable error);
}
