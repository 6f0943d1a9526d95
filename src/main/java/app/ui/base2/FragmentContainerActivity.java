package app.ui.base2;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

/**
 * 显示Fragment的父类
 */
public abstract class FragmentContainerActivity extends BaseActivity {
    public void showFragment(Fragment f, boolean b) {
        FragmentTransaction st = getSupportFragmentManager().beginTransaction();
        st.replace(getContainerId(), f);
        if (b) st.addToBackStack(null);
        st.commit();
    }

    /**
     * Id of the view showFragment replaces into; it must exist in the layout from getLayoutId.
     */
    abstract public int getContainerId();
}
