/*
 * Shares one SingleLiveEvent of BaseFragment among all callers that use the same
 * ViewModelStoreOwner, since ViewModelProvider returns the same ViewModel for that owner and
 * class.
 */
package i.v.a.viewmodel;

import app.support.SingleLiveEvent;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class FragmentStackViewModel extends ViewModel {
    public SingleLiveEvent<BaseFragment> fragments;
    public static SingleLiveEvent<BaseFragment> obtain(ViewModelStoreOwner fa) {
        return new ViewModelProvider(fa).get(FragmentStackViewModel.class).getFragments();
    }
    public final SingleLiveEvent<BaseFragment> getFragments() {
        // Created on first access, so obtain never returns null.
        if (fragments == null) fragments = new SingleLiveEvent<>();
        return fragments;
    }
}
