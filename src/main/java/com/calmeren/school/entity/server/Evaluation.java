/*
 * Holds a semester evaluation of a student with the parent's and the teacher's text. getText
 * chooses what to show from the logged-in user's type. Parents see the teacher's name and
 * evaluation; teachers see the student's name and the parent's text, or their own when the parent
 * wrote nothing. The creation time is always the right tip.
 */
package com.calmeren.school.entity.server;

import android.content.Context;
import android.text.TextUtils;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.people.Parent;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.Teacher;

import app.support.DateUtils;

/** 评价 */

public class Evaluation extends ServerBaseData implements TextBean {
	public static final String KEY_SEMESTER = "semester";
	public static final String KEY_PARENT_EVALUATION = "parentEvaluation";
	public static final String KEY_TEACHER_EVALUATION = "teacherEvaluation";

	public String semester;

	public String parentEvaluation;
	private Parent parent = new Parent();

	public String teacherEvaluation;
	private Teacher teacher = new Teacher();

	private Student student = new Student();

	private Text text = new Text();

	public Parent getParent() {
		return parent;
	}

	public Student getStudent() {
		// Setters accept null, so the getter rebuilds an empty Student rather than returning null;
		// getTeacher does the same.
		if (student == null) student = new Student();
		return student;
	}

	public Teacher getTeacher() {
		if (teacher == null) teacher = new Teacher();
		return teacher;
	}

	@Override
	public Text getText(Context context) {
		switch (MyApplication.user.getUserType()) {
			case PARENT:
				text.title = getTeacher().getName();
				text.summary = teacherEvaluation;
				break;
			case TEACHER:
				text.title = getStudent().getName();
				// An empty parent text falls back to the teacher's: parentEvaluation "" with
				// teacherEvaluation "Good" shows "Good".
				if (TextUtils.isEmpty(parentEvaluation)) text.summary = teacherEvaluation;
				else text.summary = parentEvaluation;
				break;
			// Other user types leave title and summary as they were on the reused Text; only the
			// time tip is refreshed.
			default:
				break;
		}
		text.rightTips = DateUtils.format(getCreateTime().getTime(), "yyyy-MM-dd HH:mm");
		return text;
	}

	public void setParent(Parent parent) {
		this.parent = parent;
	}

	public void setStudent(Student student) {
		this.student = student;
	}

	public void setTeacher(Teacher teacher) {
		this.teacher = teacher;
	}
}
