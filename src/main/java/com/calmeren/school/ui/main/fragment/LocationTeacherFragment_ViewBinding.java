/*
 * Binds the teacher location fragment's extra views and its change-student click on top of the
 * bindings made by LocationFragment_ViewBinding. The constructor runs the parent binding first. It
 * then looks up each view by id in source and writes it into the target's fields, failing through
 * Utils if a required view is missing or of the wrong type. unbind undoes this in reverse: it
 * drops the target, nulls each field it set, removes the click listener and then lets the parent
 * clear its own fields.
 */
package com.calmeren.school.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.idl.face.platform.ui.widget.CircleImageView;
import com.calmeren.school.R;

public class LocationTeacherFragment_ViewBinding extends LocationFragment_ViewBinding {
    public LocationTeacherFragment target;

    /**
     * Kept so unbind can remove the click listener from the same button that got it.
     */
    public View btnChangeStudentView;

    public LocationTeacherFragment_ViewBinding(LocationTeacherFragment target, View source) {
        super(target, source);
        this.target = target;

        target.flStudent = Utils.findRequiredViewAsType(source, R.id.fl_student, "field 'flStudent'", FrameLayout.class);
        View view;
        // One lookup serves both the field and the click handler; the message names both so a
        // missing view reports every use.
        view = Utils.findRequiredView(source, R.id.btn_change_student, "field 'btnChangeStudent' and method 'onBtnChangeStudentClicked'");
        target.btnChangeStudent = Utils.castView(view, R.id.btn_change_student, "field 'btnChangeStudent'", Button.class);
        btnChangeStudentView = view;
        // The debouncing listener filters rapid repeated clicks before calling
        // onBtnChangeStudentClicked, so a double tap does not reopen the search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnChangeStudentClicked();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvStudentNumber = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'tvStudentNumber'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.clStudentInform = Utils.findRequiredViewAsType(source, R.id.cl_student_inform, "field 'clStudentInform'", ConstraintLayout.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        LocationTeacherFragment target = this.target;
        // A null target means unbind already ran; a second call fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flStudent = null;
        target.btnChangeStudent = null;
        target.tvName = null;
        target.tvStudentNumber = null;
        target.tvClass = null;
        target.clStudentInform = null;
        target.imgIcon = null;

        // Removing the listener drops the anonymous class's reference to the fragment held by the
        // button.
        btnChangeStudentView.setOnClickListener(null);
        btnChangeStudentView = null;
        // The parent unbinds last, after this class has cleared the fields it added.
        super.unbind();
    }
}
