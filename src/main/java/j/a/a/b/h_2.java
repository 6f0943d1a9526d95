/*
 * Single-method source that is given an i_2 accepting T or any supertype of T.
 */
package j.a.a.b;

@FunctionalInterface
public interface h_2<T> {
    void a(i_2<? super T> listener);
}
