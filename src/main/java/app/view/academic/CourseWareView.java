/*
 * View contract that receives one page of course ware. Implementations must supply
 * showCourseWarePage, since it has no default body.
 */
package app.view.academic;

import com.calmeren.school.entity.server.CourseWare;
import com.calmeren.school.entity.server.Page;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

public interface CourseWareView
        extends BaseView, ViewLifecycle, DialogCallback {

    void showCourseWarePage( Page<CourseWare> coursePage );

}
