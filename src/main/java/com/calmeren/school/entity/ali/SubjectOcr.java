/*
 * OCR result for one image: its width and height plus part entries whose subject rectangles are
 * concatenated in part order.
 */
package com.calmeren.school.entity.ali;

import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubjectOcr {
    public int width;
    public int height;
    @SerializedName("part_info")
    private List<PartInfo> partInfoList;

    public List<PartInfo> getPartInfoList() {
        if (partInfoList == null) partInfoList = new ArrayList<>();
        return partInfoList;
    }

    public List<Rect> getSubjectRectList() {
        List<Rect> list = new ArrayList<>();
        for (PartInfo partInfo : getPartInfoList()) {
            list.addAll(partInfo.getSubjectRectList());
        }
        return list;
    }

    public boolean isEmpty() {
        // Either dimension being zero, as when the data leaves it out, counts as no result.
        return width == 0 || height == 0;
    }

}
