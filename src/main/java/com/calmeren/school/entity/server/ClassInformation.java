/*
 * Holds one class as sent by the server, with static helpers to pull ids and names from lists.
 * adaptiveServer prepares a raw map before it is read as this type: it turns the schedule table
 * from a JSON string into a JSON object, or drops it if parsing fails. Gson then reads that object
 * into courseTablePlus, from which getCourseTable returns the plain table. The id prefers classId
 * over the inherited id.
 */
package com.calmeren.school.entity.server;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.calmeren.school.entity.server.course_table.CourseTable;
import com.calmeren.school.entity.server.course_table.CourseTablePlus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 班级信息 */

public class ClassInformation extends ServerBaseData {
	public static final String KEY_CLASS_LIST = "classList";
	public static final String KEY_CLAZZ = "clazz";
	public static final String KEY_CLASSES = "classes";
	public static final String KEY_CLASS_ID = "classId";
	public static final String KEY_CLASS_IDS = "classIds";
	public static final String KEY_CLASS_SCHEDULE_TABLE = "classScheduleTable";

	/**
	 * Mutates and returns the same map: null gives a new empty map, a missing schedule key leaves
	 * the map as is, a parsable string is replaced by its JsonObject, and any parse failure
	 * removes the key.
	 */
	public static Map adaptiveServer(Map map) {
		if (map == null) return new HashMap();
		String classScheduleTable = (String) map.get(KEY_CLASS_SCHEDULE_TABLE);
		if (classScheduleTable == null) return map;
		try {
			JsonObject classScheduleTableJson = new JsonParser().parse(classScheduleTable).getAsJsonObject();
			map.put(KEY_CLASS_SCHEDULE_TABLE, classScheduleTableJson);
		} catch (Exception e) {
			map.remove(KEY_CLASS_SCHEDULE_TABLE);
		}
		return map;
	}

	/** 获取班级 ID */
	public static List<String> getClassIdList(List<ClassInformation> classInformationList) {
		List<String> classIdList = new ArrayList<>();
		// A null list yields an empty list rather than null; the same holds for getClassNameList.
		if (classInformationList == null) return classIdList;
		for (ClassInformation classInformation : classInformationList) {
			classIdList.add(classInformation.getId());
		}
		return classIdList;
	}

	/** 获取班级 name */
	public static List<String> getClassNameList(List<ClassInformation> classInformationList) {
		List<String> classNameList = new ArrayList<>();
		if (classInformationList == null) return classNameList;
		for (ClassInformation classInformation : classInformationList) {
			classNameList.add(classInformation.name);
		}
		return classNameList;
	}

	public String classId;
	public int num;

	/**
	 * Accepts either "name" or "className" from the server.
	 */
	@SerializedName(value = "name", alternate = {"className"})
	public String name;

	@SerializedName(KEY_CLASS_SCHEDULE_TABLE)
	private CourseTablePlus courseTablePlus;
	private Grade grade = new Grade();

	public CourseTable getCourseTable() {
		// No schedule from the server means no table, so callers must handle null.
		if (courseTablePlus == null) return null;
		return courseTablePlus.getCourseTable();
	}

	public Grade getGrade() {
		return grade;
	}

	@Override
	public String getId() {
		// An empty or null classId falls back to the base id.
		if (TextUtils.isEmpty(classId)) return super.getId();
		return classId;
	}
}
