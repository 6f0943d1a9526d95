/*
 * Describes one released app version for display. The remarks field doubles as the version name
 * and title, the update notes become the content, the file id becomes the single attachment, and
 * the creation time becomes the right-hand tip.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

import app.support.DateUtils;

import java.util.Collections;

/** 软件版本 */

public class AppEdition extends ServerBaseData implements TextBean {
	public int versionNumber;
	public String updateContent, remarks, fileId;

	private Text text = new Text();

	@Override
	public Text getText(Context context) {
		text.title = getVersionName();
		text.content = updateContent;
		// A singleton list always holds exactly one entry, even when fileId is null.
		text.appendixFileList = Collections.singletonList(fileId);
		text.rightTips = DateUtils.format(getCreateTime().getTime(), "yyyy-MM-dd HH:mm:ss");
		return text;
	}

	public int getVersionCode() {
		return versionNumber;
	}

	public String getVersionName() {
		return remarks;
	}
}
