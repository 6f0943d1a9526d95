/*
 * Single-method contract returning an RxJava Observable of String for a given long limit.
 */
package app.view.callback;

import io.reactivex.rxjava3.core.Observable;

public interface TextLoader {

    Observable<String> loadText(long limit);

}
