/*
 * Teacher variant of the evaluation list. It loads evaluations without a student filter, opens the
 * deletable detail screen, and adds a menu action that opens the evaluation form.
 */
package com.calmeren.school.ui.app.fragment.evaluation;

import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

@Route(path = "/school/fragment/app/evaluationTeacher")
public class EvaluationTeacherFragment extends EvaluationFragment {
    @Override
    public void loadEvaluations() {
        // Passes null where the parent screen passes the selected student.
        presenter.showStudentEvaluations(requestPage,null);
    }

    @Override
    public ShowEvaluationFragment createDetailFragment(TextListFragment textListFragment) {
        ShowEvaluationFragment fragment = RouterManager.getFragment("/school/fragment/app/showEvaluation");
        // Must be set before the detail fragment's initViews runs, because that is where it
        // decides whether to install the delete menu.
        fragment.canDelete = true;
        fragment.evaluation = (Evaluation) textListFragment.selectionState.value;
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the add item is passed to the superclass. Only the add item is
        // handled here, and it reports true.
        if (item.getItemId() != R.id.menu_item_add) {
            return super.onOptionsItemSelected(item);
        }
        AddEvaluationFragment fragment = RouterManager.getFragment("/school/fragment/app/evaluationAdd");
        appActivity.showFragment(fragment,true);
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Selects the add menu, which holds menu_item_add, after the base setup has run.
        appActivity.menuResId = R.menu.menu_add;
    }
}
