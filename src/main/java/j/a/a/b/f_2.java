/*
 * Same value, completion and error methods as b, under a separate type that g_2 hands out.
 */
package j.a.a.b;

public interface f_2<T> extends b<T> {
}
