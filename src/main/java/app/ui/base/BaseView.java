package app.ui.base;

import androidx.lifecycle.LifecycleOwner;

/**
 * 界面的基本接口
 */

public interface BaseView extends LifecycleOwner {

}
