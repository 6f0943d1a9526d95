/*
 * One part of a recognized exam paper together with its subjects. The subject list is created
 * empty on first access, so callers never get null even when the JSON has no subject_list.
 */
package com.calmeren.school.entity.ali;

import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷的一个大题（部分），其下是各个题目
 */
public class PartInfo {
    @SerializedName("subject_list")
    private List<Subject> subjectList;

    public List<Subject> getSubjectList() {
        if (subjectList == null) subjectList = new ArrayList<>();
        return subjectList;
    }

    /**
     * Rects of all subjects of the part, in subject order.
     */
    public List<Rect> getSubjectRectList() {
        // Each subject's rects are appended in turn, so the list is flattened in subject order and
        // empty when the part has no subjects.
        List<Rect> list = new ArrayList<>();
        for (Subject subject : getSubjectList()) {
            list.addAll(subject.getSubjectRectList());
        }
        return list;
    }
}
