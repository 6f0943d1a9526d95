/*
 * Stores the user once: after a non-null user is set, setUser keeps it and returns false.
 */
package i.v.a.viewmodel;

import com.calmeren.school.entity.people.User;

import androidx.lifecycle.ViewModel;

public class UserViewModel extends ViewModel {
    public User user;
    public User getUser() {
        return user;
    }
    public boolean setUser(User user) {
        if (this.user != null) return false;

        this.user = user;
        return true;
    }
}
