/*
 * Wraps the corner points of one box and turns them into a Rect; merge folds many boxes into the
 * Rect that bounds them all.
 */
package com.calmeren.school.entity.ali;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class Position {
    private List<Point> pointList;


    public Position(List<Point> pointList) {
        this.pointList = pointList;
    }

    public static Rect merge(List<Position> positionList) {
        if (positionList == null || positionList.size() < 1) return new Rect();
        // Starts inverted so the first rect overwrites every side; e.g. (10,20,50,60) and
        // (30,5,80,40) merge to (10,5,80,60). A Position without four points adds its empty rect
        // at the origin.
        Rect merge = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        Rect rect;
        for (Position position : positionList) {
            rect = position.getRect();
            merge.left = Math.min(merge.left, rect.left);
            merge.top = Math.min(merge.top, rect.top);
            merge.right = Math.max(merge.right, rect.right);
            merge.bottom = Math.max(merge.bottom, rect.bottom);
        }
        return merge;
    }

    public List<Point> getPointList() {
        if (pointList == null) pointList = new ArrayList<>();
        return pointList;
    }

    public Rect getRect() {
        if (pointList == null || pointList.size() != 4) return new Rect();
        // Point 0 gives left/top and point 2 the opposite corner; e.g.
        // (10,20),(50,20),(50,60),(10,60) gives Rect(10,20,50,60).
        return new Rect(pointList.get(0).x, pointList.get(0).y, pointList.get(2).x, pointList.get(2).y);
    }
}
