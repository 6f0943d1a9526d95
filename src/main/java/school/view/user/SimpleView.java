/*
 * Extends BaseView with one default page-ready hook that has no effect unless overridden.
 */
package school.view.user;

import app.ui.base.BaseView;

public interface SimpleView extends BaseView {

    /** 展示页面 */
    default void onPageReady() {
        SimplePageHelper.attachSimple(this);
    }
}
