/*
 * Describes one attachment and renders it as list text and as a function tile. Static helpers look
 * up a file by its download path, collect ids, and turn a numeric progress into a tip. getText
 * combines the size, whether the file is already on the device and the current progress string.
 * Image files show their own path as picture, other files their type icon.
 */
package com.calmeren.school.entity.server;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Function;
import com.calmeren.school.entity.bean.FunctionShow;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

import app.support.FileUtils;

import java.util.ArrayList;
import java.util.List;

/** 附件文件 */

public class AppendixFile extends ServerBaseData implements TextBean, Function.Show {
	public static final String KEY_APPENDIX_URL = "appendixUrl";
	public static final String KEY_APPENDIX_COUNT = "appendixCount";

	/** 根据下载路径找到对应的附件文件信息 */
	public static AppendixFile findByUrl(String url, List<AppendixFile> appendixFileList) {
		// The match is by exact string equality on completePath; the first match wins and null is
		// returned when none matches.
		for (AppendixFile appendixFile : appendixFileList) {
			if (appendixFile.completePath.equals(url)) return appendixFile;
		}
		return null;
	}

	/** 获取附件文件信息 --> 获取附件文件 ID */
	public static List<String> getAppendixIdList(List<AppendixFile> appendixFileList) {
		List<String> appendixIdList = new ArrayList<>();
		for (AppendixFile appendixFile : appendixFileList) {
			// Ids keep the input order, one per file, duplicates included.
			appendixIdList.add(appendixFile.getId());
		}
		return appendixIdList;
	}

	/** 获取下载进度提示 */
	public static String getDownloadProgress(Context context, int progress) {
		//下载失败
		if (progress < 0) return context.getString(R.string.tips_error_download);

		//下载成功
		if (progress > 100) return context.getString(R.string.tips_success_download);

		//下载中
		return context.getString(R.string.tips_download_progress) + ": " + progress + "%";
	}

	/**
	 * Download path; it is also the lookup key for findByUrl and the picture shown for image
	 * files.
	 */
	public String completePath;
	/**
	 * Progress tip produced by getDownloadProgress; while it is non-empty the "downloaded" summary
	 * is not shown.
	 */
	public String downloadProgress;
	public String fileName, suffixName, icon;
	public String newName;
	/**
	 * A negative size, such as the -1 CourseWare sets, means no size is shown.
	 */
	public int fileSize;

	private Text text = new Text();
	private FunctionShow functionShow = new FunctionShow();

	@Override
	public FunctionShow getFunctionShow() {
		// Images preview from their own path, other files from their type icon.
		if (FileUtils.isImage(newName)) functionShow.setImgUrl(completePath);
		else functionShow.setImgUrl(icon);
		return functionShow;
	}

	@Override
	public Text getText(Context context) {
		text.title = fileName;

		text.signType = Text.IconType.SOLID_COLOR;
		// Size summary comes first and may be replaced below; with a negative size the summary
		// keeps whatever the reused Text already held.
		if (fileSize >= 0) text.summary = FileUtils.formatFileSize(fileSize);
		if (FileUtils.isDownloaded(context, completePath)) {
			// A downloaded file replaces the size with the downloaded tip only while no progress
			// string is set, so an active progress keeps the size visible.
			if (TextUtils.isEmpty(downloadProgress)) text.summary = context.getString(R.string.tips_downloaded);
			text.signColor = Color.WHITE;
		} else {
			// Files not yet on the device get this sign colour instead of white.
			text.signColor = -2354116;
		}

		// Without an icon, iconType and imgUrl are left as they were, so no picture is switched
		// on.
		if (!TextUtils.isEmpty(icon)) {
			text.iconType = Text.IconType.IMG_URL;
			if (FileUtils.isImage(newName)) text.imgUrl = completePath;
			else text.imgUrl = icon;
		}
		text.rightTips = downloadProgress;
		return text;
	}
}
