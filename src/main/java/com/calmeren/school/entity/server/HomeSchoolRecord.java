/*
 * Base for attendance records at home or school. getText fills only the time tip, so subclasses
 * call it first and then set their own title. The type decides between arrival and leaving
 * messages.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

import app.support.DateUtils;

/** 家校记录 */

public abstract class HomeSchoolRecord extends ServerBaseData implements TextBean {
	public Type type;

	public Text text = new Text();

	public Type getType() {
		// A missing type is treated as ENTRY and stored.
		if (type == null) type = Type.ENTRY;
		return type;
	}

	@Override
	public Text getText(Context context) {
		text.rightTips = DateUtils.format(getCreateTime().getTime(), "yyyy-MM-dd HH:mm");
		return text;
	}

	public enum Type {
		/**
		 * Gson reads the JSON value "1" or "2" into these constants; each one holds a home-side
		 * and a school-side message resource.
		 */
		@SerializedName("1")
		ENTRY(1, R.string.attendance_home_arrive, R.string.attendance_entry),

		@SerializedName("2")
		LEAVE(2, R.string.attendance_home_leave, R.string.attendance_leave);

		public int value;
		private int homeMsg, schoolMsg;

		Type(int value, int homeMsg, int schoolMsg) {
			this.value = value;
			this.homeMsg = homeMsg;
			this.schoolMsg = schoolMsg;
		}

		public String getHomeMsg(Context context) {
			return context.getString(homeMsg);
		}

		public String getSchoolMsg(Context context) {
			return context.getString(schoolMsg);
		}
	}
}
