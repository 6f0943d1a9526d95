/*
 * Teacher variant of the course-ware list: it is the same screen, but each load passes null where
 * the parent screen passes the selected student.
 */
package com.calmeren.school.ui.app.fragment.course_ware;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/school/fragment/app/courseWareTeacher")
public class CourseWareTeacherFragment extends CourseWareFragment {
    @Override
    public void loadCourseWares() {
        presenter.loadCourseWarePage(requestPage, tempCourseWare,null);
    }

}
