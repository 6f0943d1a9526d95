package app.view.academic;

import com.calmeren.school.entity.server.RequestPage;

public interface RequestView {

    /**
     * Arguments mirror RequestApi.loadRequestPage: the page first, then dateScop, then clazz.
     */
    void showRequestPage(RequestPage requestPage, String dateScop, String clazz);

}
