/*
 * Describes one exam with its title, total score, semester, class and date. getText shows the
 * title, the exam date as right tip and the total with a score unit as summary. getYear gives the
 * year used for filtering.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

import school.entity.enums.Semester;
import app.support.DateUtils;

import java.util.Date;

/** 考试 */

public class Exam implements TextBean {
	public static final String KEY_TITLE = "title";
	public static final String KEY_YEAR = "year";
	public static final String KEY_SEMESTER = "semester";

	public String title;
	public float totalScore;
	private Semester semester;

	public ClassInformation classInformation = new ClassInformation();
	public Date examDate = new Date();

	private Text text = new Text();

	public Semester getSemester() {
		// A missing semester reads as SEMESTER_1, and the default is stored so later calls agree.
		if (semester == null) semester = Semester.SEMESTER_1;
		return semester;
	}

	@Override
	public Text getText(Context context) {
		text.title = title;
		text.rightTips = context.getString(R.string.achievement_exam_time) + ": " + DateUtils.format(examDate.getTime(), "yyyy-MM-dd");

		// totalScore is a float, so a total of 90 shows as "90.0" followed by the unit string.
		text.summary = totalScore + context.getString(R.string.unit_achievement);
		text.summaryColor = context.getResources().getColor(R.color.color_black);

		return text;
	}

	public String getYear() {
		// The four-digit year of examDate, the value that goes with KEY_YEAR.
		return DateUtils.format(examDate.getTime(), "yyyy");
	}

	public void setSemester(Semester semester) {
		this.semester = semester;
	}
}
