/*
 * Callback contract with one abstract method that receives a Parent to save.
 */
package app.view.academic;

import com.calmeren.school.entity.people.Parent;

public interface ParentView {

    void saveParent( Parent parent);

}
