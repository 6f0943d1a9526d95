/*
 * Callback contract for evaluation events: two submit notifications, a delete notification and a
 * request to show one student's evaluations for a given page. All four are abstract, so
 * implementations must supply them.
 */
package app.view.academic;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.entity.server.RequestPage;

public interface EvaluationView {

    void onEvaluationSubmitted( Evaluation evaluation );

    void onEvaluationDeleted( Evaluation evaluation );

    void showStudentEvaluations( RequestPage requestPage, Student student );

    void onParentEvaluationSubmitted( Evaluation evaluation );

}
