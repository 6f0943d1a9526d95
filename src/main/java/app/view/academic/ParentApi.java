package app.view.academic;

import com.calmeren.school.entity.people.Parent;
import com.calmeren.school.entity.server.SimpleResponses;

import io.reactivex.rxjava3.core.Observable;

public interface ParentApi {

    /**
     * Pairs with ParentView.saveParent, which takes the same Parent argument.
     */
    Observable<SimpleResponses> editParent( Parent parent );

}
