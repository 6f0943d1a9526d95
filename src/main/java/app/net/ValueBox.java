/*
 * A plain mutable holder that pairs two ints with an arbitrary value.
 */
package app.net;

public class ValueBox {

    public int first;
    public int second;
    public Object value;
}
