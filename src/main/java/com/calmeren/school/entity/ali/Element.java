/*
 * Gson model of one OCR element: text, a type, and point lists from "pos_list" that become
 * Position objects and merge into one bounding Rect.
 */
package com.calmeren.school.entity.ali;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Element {
    private List<Position> positionList;
    public String text;

    private Type type;
    @SerializedName("pos_list")
    private List<List<Point>> pointListList;

    public Rect getPosition() {
        return Position.merge(getPositionList());
    }

    /**
     * Built on the first call and cached, so later calls return the same list; a null or empty
     * pos_list caches an empty list.
     */
    public List<Position> getPositionList() {
        if (positionList != null) return positionList;
        positionList = new ArrayList<>();
        if (pointListList == null || pointListList.isEmpty()) return positionList;
        for (List<Point> point : pointListList) {
            positionList.add(new Position(point));
        }
        return positionList;
    }

    public Type getType() {
        // A missing or unmapped type leaves null, which is stored and reported as OTHER.
        if (type == null) {
            type = Type.OTHER;
        }
        return type;
    }

    public enum Type {
        /**
         * -1 其他
         */
        OTHER(-1),

        /**
         * 0 题干
         */
        @SerializedName("0")
        STEM(0);

        public int value;

        Type(int value) {
            this.value = value;
        }
    }

}
