/*
 * Stores presenters in a ViewModel list that callers fill through getPresenters and search by
 * class with findPresenter.
 */
package i.v.a.viewmodel;

import com.calmeren.school.presenter.Presenter;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class PresenterViewModel extends ViewModel {
    public List<Presenter> presenters;
    public List<Presenter> getPresenters() {
        if (this.presenters == null) this.presenters = new ArrayList<>();
        return presenters;
    }
    public<T extends Presenter> T findPresenter(Class<? extends Presenter> presenterClass) {
        if (this.presenters == null) {
            this.presenters = new ArrayList<>();
        }

        for (Presenter presenter : this.presenters) {
            // Exact class only: a subclass instance never matches its parent class. The first hit
            // in list order wins, and null comes back if nothing matches.
            if (presenter.getClass() == presenterClass) {
                return (T) presenter;
            }
        }

        return null;
    }
}
