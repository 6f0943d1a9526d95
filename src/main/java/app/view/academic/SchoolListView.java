/*
 * View contract receiving a school list; it extends only BaseView.
 */
package app.view.academic;

import com.calmeren.school.entity.School;
import app.ui.base.BaseView;

import java.util.List;

public interface SchoolListView extends BaseView {

    void showSchoolList(List<School> schools);

}
