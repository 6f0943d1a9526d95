/*
 * A homework notice built on NewsNotice, with behaviour that depends on the logged-in user.
 * Teachers always count as having read it, and they get statistics and delete actions. Comments
 * are off for everyone. getText first lets the superclass fill the Text and then adds an
 * attachment count, the author's name, a status tag and a shortened title.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.ShowMessageFragmentFunction;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.people.User;

import school.entity.enums.NewsReadStatus;
import school.entity.enums.SendStatus;

import java.util.ArrayList;
import java.util.List;

/** 作业 */

public class Homework extends NewsNotice implements TextBean {
	public static final String KEY_HOMEWORK_ID = "homeworkId";
	public List<ClassInformation> classes = new ArrayList<>();

	private SendStatus status = SendStatus.HAS_SEND;

	@Override
	public NewsReadStatus getReadStatus() {
		User.UserType userType = MyApplication.user.getUserType();
		// Teachers always count as having read, so no "to be received" tag ever appears for them.
		if (userType == User.UserType.TEACHER) return NewsReadStatus.READ;
		return super.getReadStatus();
	}

	@Override
	public SendStatus getSendType() {
		// A missing status counts as already sent, and the default is stored.
		if (status == null) status = SendStatus.HAS_SEND;
		return status;
	}

	@Override
	public ShowMessageFragmentFunction getShowMessageFragmentFunction() {
		// Called first so the base flags are set before the teacher-only actions are switched on
		// and comments are switched off.
		super.getShowMessageFragmentFunction();
		User.UserType userType = MyApplication.user.getUserType();
		if (userType == User.UserType.TEACHER) {
			showMessageFragmentFunction.statisticEnable = true;
			showMessageFragmentFunction.deleteEnable = true;
		}
		showMessageFragmentFunction.commentEnable = false;
		return showMessageFragmentFunction;
	}

	@Override
	public Text getText(Context context) {
		super.getText(context);

		text.titleBackgroundColor = text.getWordBackgroundColor();
		text.summaryColor = context.getResources().getColor(R.color.color_black);
		if (appendixUrl.size() > 0) text.extra2 = context.getString(R.string.hint_file) + ": " + appendixUrl.size();
		// The creator's name is put before the rightTips left by super.getText, giving "name |
		// tip".
		text.rightTips = createUser.getCourtesyName(context) + " | " + text.rightTips;

		// The read-status tag is set first and may be replaced below; an empty string clears any
		// tag left on the reused Text.
		if (!getReadStatus().isRead()) {
			text.extra1 = context.getString(R.string.to_be_receive);
			text.extra1BackgroundColor = getReadStatus().color;
		} else {
			text.extra1 = "";
		}

		// For a teacher, an unsent homework shows "to be announced" in the unread colour instead
		// of the read-status tag.
		if (MyApplication.user.getUserType() == User.UserType.TEACHER && getSendType() == SendStatus.NOT_SEND) {
			text.extra1 = context.getString(R.string.to_be_announce);
			text.extra1BackgroundColor = NewsReadStatus.UNREAD.color;
		}

		// Titles longer than 8 characters are cut: a 10-character title becomes its first 8 plus
		// "...". Shorter titles keep the title set by the superclass call, and either way a
		// leading space is added.
		if (title.length() > 8) text.title = title.substring(0, 8) + "...";
		text.title = " " + text.title;
		return text;
	}
}
