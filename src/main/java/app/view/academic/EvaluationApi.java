package app.view.academic;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import io.reactivex.rxjava3.core.Observable;

/**
 * Each call has an EvaluationView counterpart with the same arguments. The teacher's submit,
 * delete and the parent's submit pair with the Submitted, Deleted and ParentEvaluationSubmitted
 * callbacks.
 */
public interface EvaluationApi {

    /**
     * 提交老师评价
     *
     * @param evaluation 评价结果
     */
    Observable<SimpleResponses> submitTeacherEvaluation( Evaluation evaluation );

    /**
     * 删除评价
     *
     *
     * @param evaluation 评价结果
     */
    Observable<SimpleResponses> deleteEvaluation( Evaluation evaluation );

    /**
     * 加载学生评价
     */
    Observable<SimpleResponses> loadStudentEvaluations(RequestPage requestPage, Student student);

    /**
     * 提交家长评价
     *
     * @param evaluation 评价结果
     *
     */
    Observable<SimpleResponses> submitParentEvaluation( Evaluation evaluation );

}
