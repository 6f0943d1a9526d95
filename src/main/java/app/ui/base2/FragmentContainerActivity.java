package app.ui.base2;

import androidx.fragment.app.Fragment;

import f.n.d.s;

/**
 * 显示Fragment的父类
 */
public abstract class FragmentContainerActivity extends BaseActivity {
    public void showFragment(Fragment f, boolean b) {
        s st = getSupportFragmentManager().i();
        st.q(getContainerId(), f);
        if (b) st.f(null);
        st.h();
    }

    /**
     * Id of the view showFragment replaces into; it must exist in the layout from getLayoutId.
     */
    abstract public int getContainerId();
}
