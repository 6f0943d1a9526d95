/*
 * Swaps a fragment into the container a subclass names, and can record the swap on the back stack.
 */
package app.ui.base2;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

/**
 * 显示Fragment的父类
 */
public abstract class FragmentContainerActivity extends BaseActivity {
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(getContainerId(), fragment);
        // With addToBackStack set, pressing Back undoes the replacement and restores the previous
        // fragment.
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }

    abstract public int getContainerId();
}
