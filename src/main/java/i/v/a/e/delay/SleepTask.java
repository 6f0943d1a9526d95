/*
 * Blocks the subscribing thread for the given milliseconds, then emits one empty string and
 * completes.
 */
package i.v.a.e.delay;

import app.view.callback.TextLoader;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class SleepTask implements TextLoader {

    private void sleepThenComplete(long millis, ObservableEmitter<String> emitter) {
        try {
            Thread.sleep(millis);
            emitter.onNext("");
            emitter.onComplete();
        } catch (InterruptedException e) {
            // tryOnError drops the interrupt if the subscriber has already disposed, instead of
            // routing it to the global error handler.
            emitter.tryOnError(e);
        }
    }

    @Override
    public Observable<String> loadText(long delay) {
        return Observable.create(emitter -> sleepThenComplete(delay, emitter));
    }
}
