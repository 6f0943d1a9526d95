/*
 * Reuses the student fence screen for a teacher, using the class chosen in a SelectClass picker as
 * the target for loading and for new fences. Choosing a class reloads the fences, and the change
 * menu item opens the picker.
 */
package com.calmeren.school.ui.app.fragment.fence;

import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.utils.SelectClass;

/**
 * 班级的电子围栏：菜单可切换班级
 */
@Route(path = "/school/fragment/app/fenceTeacher")
public class FenceTeacherFragment extends FenceFragment implements SelectClass.ClassSelectCallback {

    /**
     * Built with this fragment as its callback, so a pick lands in onClassSelected.
     */
    public SelectClass classSelector = new SelectClass(this);

    @Override
    public void loadFences() {
        fencePresenter.loadFences(classSelector.getSelectedClass());
    }

    @Override
    public String getFenceObjectId() {
        // Needs a selected class; every new fence made from this screen is bound to that class's
        // id.
        return classSelector.getSelectedClass().getId();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Set after super.initViews so it replaces the add menu set there with one that also
        // offers changing class.
        appActivity.menuResId = R.menu.menu_add_change;
    }

    @Override
    public void onClassSelected(ClassInformation classInfo) {
        loadFences();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_change) {
            classSelector.showClassPicker(appActivity);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
