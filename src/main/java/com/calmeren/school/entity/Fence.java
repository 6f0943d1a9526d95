/*
 * Models a geofence exchanged with the server: a description, a trigger type, a shape and a range
 * string of JSON holding either one center plus a radius or a list of points. Readers pull the
 * circle center, circle radius or polygon points back out of that string with regular expressions
 * and Gson, and setFenceRange rebuilds it from a map, a touch point and a screen rectangle. The
 * shape field decides which reader returns data and which writer branch runs, so it has to agree
 * with the range string. FenceType and Shape pair wire codes with localized labels, and getText
 * exposes the description and trigger label for display.
 */
package com.calmeren.school.entity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.LngLat;
import com.calmeren.school.entity.server.Radius;
import com.calmeren.school.entity.server.ServerBaseData;

import app.support.JsonUtils;
import app.support.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Fence extends ServerBaseData implements TextBean {

    public static final String KEY_DEVICE_FENCES = "deviceFences";
    public static final String KEY_DEVICE_FENCE_IDS = "deviceFenceIds";
    public static final String KEY_AFTER_FENCE_RANGE = "afterFenceRange";
    public static final String KEY_FENCE_OBJECT = "fenceObject";

    /**
     * The center pattern starts at an object whose first key is lng or lat and runs greedily to
     * the last "},", which in a circle range is the end of the center object; the radius pattern
     * takes the object beginning with the radius key up to the last closing brace.
     */
    private static final String REGEX_CENTER = "\\{((\"lng)|(\"lat)).+\\},";
    private static final String REGEX_RADIUS = "\\{\"radius.+\\}";

    private String fenceRange;
    private String fenceDescription;

    /**
     * These defaults apply to new fences; the getters also restore them when Gson or a setter has
     * left a field null.
     */
    private FenceType fenceType = FenceType.ENTER;
    private Shape shapeType = Shape.CIRCLE;

    private Text text = new Text();

    /**
     * Any radius object in the string makes it a circle, so a range like [{...},{"radius":300}]
     * gives CIRCLE and a bare point list gives POLYGON.
     */
    public static Shape computeShape(String fenceRange) {
        Pattern pattern = Pattern.compile(REGEX_RADIUS);
        Matcher matcher = pattern.matcher(fenceRange);

        if (matcher.find()) {
            return Shape.CIRCLE;
        }
        return Shape.POLYGON;
    }

    /**
     * 如有需要，请先检查形状类型，减少计算，提高效率
     *
     * @return 若为圆形，可返回围栏中心，否则返回null
     */
    public LatLng circleRangeCenter() {
        // Compares the raw field rather than calling getShapeType, so a null shape also yields
        // null here.
        if (shapeType != Shape.CIRCLE) {
            return null;
        }

        Pattern pattern = Pattern.compile(REGEX_CENTER);
        Matcher matcher = pattern.matcher(fenceRange);
        if (!matcher.find()) {
            return null;
        }
        String group = matcher.group();

        // The matched text still ends with the comma that separated it from the radius object;
        // dropping that last character leaves a single JSON object for Gson.
        LngLat lngLat = JsonUtils.getInstance().fromJson(group.substring(0, group.length() - 1), LngLat.class);
        if (lngLat == null) {
            return null;
        }
        return lngLat.toLatLng();
    }

    /**
     * 如有需要，请先检查形状类型，减少计算，提高效率
     *
     * @return 若为圆形，可返回围栏半径，否则返回0
     */
    public int circleRangeRadius() {
        if (shapeType != Shape.CIRCLE) {
            return 0;
        }

        Pattern pattern = Pattern.compile(REGEX_RADIUS);
        Matcher matcher = pattern.matcher(fenceRange);
        if (!matcher.find()) {
            return 0;
        }
        String group = matcher.group();

        Radius radius = JsonUtils.getInstance().fromJson(group, Radius.class);
        if (radius == null) {
            return 0;
        }
        // The cast drops any fractional part, so a parsed radius of 300.9 would come back as 300.
        return (int) radius.radius;
    }

    /**
     * Overwrites fenceRange as well as returning it, writing exactly the [center,radius] layout
     * that circleRangeCenter and circleRangeRadius parse back; shapeType is not touched, so
     * callers set CIRCLE themselves if needed.
     */
    public String circleToRange(LatLng point, int radius) {
        LngLat lngLat = LngLat.latLngToLngLat(point);
        fenceRange = "[";
        fenceRange += lngLat.getLngLatJson();
        fenceRange += ",";
        fenceRange += JsonUtils.getInstance().getGson().toJson(new Radius(radius));
        fenceRange += "]";
        return fenceRange;
    }

    public String getFenceDescription() {
        return fenceDescription;
    }

    public String getFenceRange() {
        return fenceRange;
    }

    public FenceType getFenceType() {
        if (fenceType == null) {
            fenceType = FenceType.ENTER;
        }
        return fenceType;
    }

    public Shape getShapeType() {
        if (shapeType == null) {
            shapeType = Shape.CIRCLE;
        }
        return shapeType;
    }

    @Override
    public Text getText(Context context) {
        // The same Text object is filled and returned on every call, so a caller holding an
        // earlier result sees it change on the next call.
        text.title = fenceDescription;
        text.summary = getFenceType().getMsg(context);
        return text;
    }

    /**
     * 如有需要，请先检查形状类型，减少计算，提高效率
     *
     * @return 若为多边形，可返回围栏点列表，否则返回null
     */
    public List<LatLng> polygonRangePointList() {
        if (shapeType != Shape.POLYGON) {
            return null;
        }
        // In polygon form the whole range string is a JSON array of lng/lat objects; a null parse
        // result is passed on as null.
        List<LngLat> list = JsonUtils.getInstance().fromJsonType(fenceRange, new TypeToken<List<LngLat>>() {
        }.getType());
        if (list == null) {
            return null;
        }
        return LngLat.toLatLng(list);
    }

    public boolean setFenceDescription(String fenceDescription) {
        if (TextUtils.isEmpty(fenceDescription)) {
            return false;
        }
        this.fenceDescription = fenceDescription;
        return true;
    }

    public void setFenceRange(String fenceRange) {
        this.fenceRange = fenceRange;
    }

    public void setFenceType(FenceType fenceType) {
        this.fenceType = fenceType;
    }

    public void setShapeType(Shape shapeType) {
        this.shapeType = shapeType;
    }

    public void setFenceRange(BaiduMap map, Point touch, Rect bound) {
        // Switches on the field, so the shape must be chosen before the range is computed from the
        // screen rectangle.
        switch (shapeType) {
            case CIRCLE:
                int index = MapUtils.indexOfCorner(touch, bound);
                int radius;
                List<LatLng> points;
                points = MapUtils.getRectLatLngs(map, bound);
                // The radius is the distance DistanceUtil reports between the first and third
                // points MapUtils returns for the bound, truncated to int, and the center is the
                // point at the index indexOfCorner picks for the touch.
                radius = (int) DistanceUtil.getDistance(points.get(0), points.get(2));

                fenceRange = circleToRange(points.get(index), radius);
                break;
            case POLYGON:
                // For a polygon every point returned for the bound is stored as a lng/lat list,
                // and the touch point is not used.
                points = MapUtils.getRectLatLngs(map, bound);
                List<LngLat> lngLatList = LngLat.latLngToLngLat(points);
                fenceRange = LngLat.getLngLatListJson(lngLatList);
                break;
            default:
                break;
        }
    }

    public enum FenceType {
        @SerializedName("0")
        LEAVE(0, R.string.tips_fence_trigger_type_leave),
        @SerializedName("1")
        ENTER(1, R.string.tips_fence_trigger_type_enter);

        private int value;
        private int msg;

        FenceType(int value, int msg) {
            this.value = value;
            this.msg = msg;
        }

        /**
         * Unknown codes map to LEAVE, unlike the ENTER default that the Fence field and its getter
         * use.
         */
        public static FenceType convert(int value) {
            for (FenceType type : FenceType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return FenceType.LEAVE;
        }

        public static List<String> getAllMsg(Context context) {
            FenceType[] values = FenceType.values();
            List<String> msgList = new ArrayList<>();
            for (FenceType value : values) {
                msgList.add(value.getMsg(context));
            }
            return msgList;
        }

        public String getMsg(Context context) {
            return context.getString(msg);
        }

        public int getValue() {
            return value;
        }

    }

    public enum Shape {
        @SerializedName("0")
        CIRCLE(0, R.string.hint_circle),
        @SerializedName("1")
        POLYGON(1, R.string.hint_square);

        private int value;
        private int msg;

        Shape(int value, int msg) {
            this.value = value;
            this.msg = msg;
        }

        public static Shape convert(int value) {
            for (Shape shape : Shape.values()) {
                if (shape.getValue() == value) {
                    return shape;
                }
            }
            return Shape.CIRCLE;
        }

        /**
         * Matches on the label resolved through the given context, so only a label read the same
         * way will match; no match gives CIRCLE.
         */
        public static Shape convert(Context context, String msg) {
            for (Shape shape : Shape.values()) {
                if (shape.getMsg(context).equals(msg)) {
                    return shape;
                }
            }
            return Shape.CIRCLE;
        }

        /**
         * Labels come back in declaration order, CIRCLE then POLYGON, which also matches their
         * codes 0 and 1, so a picker index can be passed to convert.
         */
        public static List<String> getAllMsg(Context context) {
            Shape[] values = Shape.values();
            List<String> msgList = new ArrayList<>();
            for (Shape value : values) {
                msgList.add(value.getMsg(context));
            }
            return msgList;
        }

        public String getMsg(Context context) {
            return context.getString(msg);
        }

        public int getValue() {
            return value;
        }
    }
}
