/*
 * Holds the user's class list from MyApplication.user and the chosen class, which defaults to the
 * first entry. It shows a single-choice dialog of class names; picking one updates the selection,
 * closes the dialog and reports the class to the callback. The callback is also the LifecycleOwner
 * this object registers with.
 */
package com.calmeren.school.utils;

import kotlin.jvm.functions.Function3;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.ClassInformation;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.afollestad.materialdialogs.MaterialDialog;

import app.ui.base2.BaseActivity;
import app.ui.DialogUtils;

import java.util.List;

import kotlin.Unit;

/**
 * 选择班级的管理类
 */

public class SelectClass implements DefaultLifecycleObserver {
    public ClassInformation selectedClass;
    public List<ClassInformation> classList;

    public ClassSelectCallback listener;

    public SelectClass(ClassSelectCallback listener) {
        this.listener = listener;
        classList = MyApplication.user.getOtherData().classes;
        // With a null or empty list, selectedClass stays null until getSelectedClass or
        // setSelectedClass is called.
        if (classList != null && classList.size() > 0)
            selectedClass = classList.get(0);
        listener.getLifecycle().addObserver(this);
    }

    public void showClassPicker(BaseActivity activity) {
        List<String> classNameList = ClassInformation.getClassNameList(classList);
        String title = activity.getString(R.string.hint_class);
        MaterialDialog dialog = DialogUtils.createDialog(activity, title, null);
        dialog.negativeButton(R.string.hint_cancel, null, null);

        // Preselects the first entry whose name equals the current selection's. -1 (no selection,
        // or name not found) preselects nothing.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, classNameList, null,
                selectedClass == null ? -1 : classNameList.indexOf(selectedClass.name), false,
                createChoiceListener());

        dialog.show();
    }

    public ClassInformation getSelectedClass() {
        // Never returns null: it creates an empty ClassInformation on demand and keeps it as the
        // selection.
        if (selectedClass == null) selectedClass = new ClassInformation();
        return selectedClass;
    }

    public void setSelectedClass(ClassInformation selectedClass) {
        this.selectedClass = selectedClass;
    }

    private Unit onClassChosen(MaterialDialog dialog, Integer index, CharSequence text) {
        // index is a position in classNameList, which must line up with classList for this lookup
        // to pick the displayed class.
        selectedClass = classList.get(index);
        dialog.dismiss();
        listener.onClassSelected(selectedClass);
        return null;
    }

    public final Function3<MaterialDialog, Integer, CharSequence, Unit> createChoiceListener() {
        return this::onClassChosen;
    }

    public interface ClassSelectCallback extends LifecycleOwner{
        void onClassSelected(ClassInformation selectedClass);
    }
}
