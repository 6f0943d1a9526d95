package app.ui.home;

import j.a.a.b.e_2;

/**
 * 查询数量的api
 */

public interface CountApi {

    /**
     * Queries a count for the given field and name, as an Integer.
     */
    e_2<Integer> queryCount(String field, String name);
}
