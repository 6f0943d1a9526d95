/*
 * Holds one course score for display; getText puts the course in the title and the score plus a
 * unit suffix in the summary.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

/** 学生成绩 */

public class Achievement extends ServerBaseData implements TextBean {
	private static String scoreUnit = "";
	/**
	 * The unit is static and shared by every Achievement; a null unit is ignored, so the previous
	 * suffix stays in force.
	 */
	public static void setScoreUnit(String unit) {
		if (unit == null) {
			return;
		}
		scoreUnit = unit;
	}

	private String course;
	private double score;
	private String title;
	private Text text = new Text();

	@Override
	public Text getText(Context context) {
		text.title = course;
		// The double is concatenated as is, so a score of 95 with unit "pts" shows as "95.0pts".
		text.summary = score + scoreUnit;
		return text;
	}

	public String getTitle() {
		return title;
	}
}
