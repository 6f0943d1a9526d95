/*
 * Splits the element list into groups that each begin at a STEM element, merging each group's
 * positions into one rectangle.
 */
package com.calmeren.school.entity.ali;

import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Subject {
    @SerializedName("element_list")
    private List<Element> elementList;

    public List<Element> getElementList() {
        if (elementList == null) elementList = new ArrayList<>();
        return elementList;
    }

    public List<Rect> getSubjectRectList() {
        List<Rect> list = new ArrayList<>();
        List<Position> positionList = new ArrayList<>();
        // Elements before the first STEM form their own group, and empty groups are dropped; e.g.
        // [OTHER a, STEM b, OTHER c, STEM d] yields merge(a), merge(b,c), merge(d).
        for (Element element : getElementList()) {
            if (element.getType() != Element.Type.STEM) {
                positionList.addAll(element.getPositionList());
            } else {
                if (!positionList.isEmpty()) {
                    list.add(Position.merge(positionList));
                }
                // Copied because the following addAll calls would otherwise grow the element's own
                // cached position list.
                positionList = new ArrayList<>(element.getPositionList());
            }
        }
        if (!positionList.isEmpty()) {
            list.add(Position.merge(positionList));
        }
        return list;
    }

}
