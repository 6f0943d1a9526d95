/*
 * Hosts an androidx preference screen whose XML resource id arrives in the arguments under
 * "preferences" and hands every preference click to an external Function.Listener.
 */
package com.calmeren.school.ui.utils.fragment.function;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.calmeren.school.entity.bean.Function;

import androidx.lifecycle.ViewModelStoreOwner;

public class PreferenceFragment extends PreferenceFragmentCompat {
  public Function.Listener listener;
  public ViewModelStoreOwner storeOwner;

  public PreferenceFragment() {}

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    Bundle bundle = getArguments();
    // Without arguments no preferences are loaded and the screen stays empty.
    if (bundle == null) {
      return;
    }
    setPreferencesFromResource(bundle.getInt("preferences"), rootKey);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A storeOwner set by the caller before attach is kept; otherwise the activity is used.
    if (storeOwner == null) {
      storeOwner = getActivity();
    }
  }

  @Override
  public boolean onPreferenceTreeClick(Preference preference) {
    // listener must be assigned before the first click, because it is dereferenced without a
    // check.
    return listener.onPreferenceTreeClick(preference);
  }
}
