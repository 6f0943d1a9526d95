/*
 * Single-method callback that receives a long value named ms on each tick.
 */
package app.view.callback;

public interface TickListener {

    void onTick( long ms );

}
