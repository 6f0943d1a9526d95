package app.view.academic;

import com.calmeren.school.entity.people.Parent;
import com.calmeren.school.entity.server.SimpleResponses;

import j.a.a.b.e_2;

public interface ParentApi {

    /**
     * Pairs with ParentView.showParent, which takes the same Parent argument.
     */
    e_2<SimpleResponses> loadParent( Parent parent );

}
