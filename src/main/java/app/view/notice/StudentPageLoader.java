/*
 * Single-method contract that requests a page of notices for one student.
 */
package app.view.notice;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.RequestPage;

public interface StudentPageLoader {

    void loadNoticePage( RequestPage requestPage, Student student );

}
