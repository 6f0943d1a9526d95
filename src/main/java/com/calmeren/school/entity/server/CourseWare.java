/*
 * Describes one piece of courseware for a list and a detail view. In the list, the title is the
 * course, the summary is the courseware title, and the right tip is the teacher's name with the
 * creation time. The detail content lists name, remark and format. getAppendixFile maps it onto an
 * AppendixFile so it can be shown and downloaded like any attachment.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.people.Teacher;

import app.support.DateUtils;

/** 课件 */

public class CourseWare extends ServerBaseData implements TextBean {
	public static final String KEY_TITLE = "title";

	public String course, title, typeName, remark, typeUrl, url;
	private Teacher teacher;

	private Text text = new Text();

	/** 转换成对应的附件文件信息 */
	public AppendixFile getAppendixFile() {
		AppendixFile appendixFile = new AppendixFile();
		appendixFile.fileName = title;
		appendixFile.completePath = url;
		appendixFile.icon = typeUrl;
		// -1 marks the size as unknown; AppendixFile.getText only formats sizes of zero or more.
		appendixFile.fileSize = -1;
		return appendixFile;
	}

	public Teacher getTeacher() {
		// Created on demand so getText can always call getCourtesyName.
		if (teacher == null) teacher = new Teacher();
		return teacher;
	}

	@Override
	public Text getText(Context context) {
		text.title = course;
		text.summary = title;
		text.summaryColor = context.getResources().getColor(R.color.color_black);

		text.rightTips = getTeacher().getCourtesyName(context) + " | " + DateUtils.format(getCreateTime().getTime(), "yyyy-MM-dd HH:mm");
		text.content = context.getString(R.string.course_ware_name) + ": " + title + "\n\n"
				+ context.getString(R.string.course_ware_remark) + ": " + remark + "\n\n"
				+ context.getString(R.string.course_ware_format) + ": " + typeName;
		return text;
	}
}
