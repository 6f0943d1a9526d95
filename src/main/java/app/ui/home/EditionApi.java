package app.ui.home;

import com.calmeren.school.entity.server.SimpleResponses;
import j.a.a.b.e_2;

/**
 * 版本接口
 */

public interface EditionApi {

    /**
     * Fetches the app edition; the reply comes back as SimpleResponses.
     */
    e_2<SimpleResponses> fetchEdition();
}
