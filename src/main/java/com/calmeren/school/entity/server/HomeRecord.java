/*
 * Home-side arrival or leaving record: it keeps the inherited time tip and takes its title from
 * its type's home message.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.calmeren.school.entity.bean.Text;

/** 回家记录 */

public class HomeRecord extends HomeSchoolRecord {
	@Override
	public Text getText(Context context) {
		super.getText(context);

		text.title = getType().getHomeMsg(context);
		return text;
	}
}
