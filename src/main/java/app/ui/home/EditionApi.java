/*
 * Version lookup API returning the server response as an RxJava Observable.
 */
package app.ui.home;

import com.calmeren.school.entity.server.SimpleResponses;
import io.reactivex.rxjava3.core.Observable;

/**
 * 版本接口
 */

public interface EditionApi {

    Observable<SimpleResponses> fetchEdition();
}
