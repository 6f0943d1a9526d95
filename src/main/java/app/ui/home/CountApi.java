package app.ui.home;

import io.reactivex.rxjava3.core.Observable;

/**
 * 查询数量的api
 */

public interface CountApi {

    /**
     * Queries a count for the given field and name, as an Integer.
     */
    Observable<Integer> queryCount(String field, String name);
}
