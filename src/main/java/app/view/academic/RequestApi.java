package app.view.academic;

import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import io.reactivex.rxjava3.core.Observable;

/**
 * dateScop and clazz are both String, so swapping them still compiles. Keep the order used by
 * RequestView.showRequestPage.
 */
public interface RequestApi {

    /**
     * 加载请假页（班级页）
     *
     * @param requestPage 请求页
     * @param dateScop 时间段
     * @param clazz 班级
     */
    Observable<SimpleResponses> loadRequestPage(RequestPage requestPage,
                                               String dateScop,
                                               String clazz);

    /**
     * 加载班级信息
     *
     * @param misClass 班级
     */
    Observable<SimpleResponses> loadClassInfo( ClassInformation misClass );

}
