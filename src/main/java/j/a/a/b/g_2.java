/*
 * Single-method source that is given an f_2 to push values, completion or errors into.
 */
package j.a.a.b;

@FunctionalInterface
public interface g_2<T> {
    void a(f_2<T> emitter);
}
