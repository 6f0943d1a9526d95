package app.view.academic;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import io.reactivex.rxjava3.core.Observable;

/**
 * Each call has an EvaluationView counterpart with the same arguments. Submit, save and delete
 * pair with the Submitted, Saved and Deleted callbacks.
 */
public interface EvaluationApi {

    /**
     * 提交评价
     *
     * @param evaluation 评价结果
     */
    Observable<SimpleResponses> submitEvaluation( Evaluation evaluation );

    /**
     * 保存评价
     *
     *
     * @param evaluation 评价结果
     */
    Observable<SimpleResponses> saveEvaluation( Evaluation evaluation );

    /**
     * 加载学生评价
     */
    Observable<SimpleResponses> loadStudentEvaluations(RequestPage requestPage, Student student);

    /**
     * 删除评价
     *
     * @param evaluation 评价结果
     *
     */
    Observable<SimpleResponses> deleteEvaluation( Evaluation evaluation );

}
