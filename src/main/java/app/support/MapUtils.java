/*
 * Static helpers around the Baidu map SDK that add overlays, pick a zoom level from a distance,
 * move the camera, start a location client and animate a marker along a path. A screen rectangle's
 * corners and their map coordinates are listed in one fixed order, so a corner index found on
 * screen picks the matching LatLng. Marker animation walks each path segment in small steps split
 * from the segment's slope, treating longitude as x and latitude as y, on its own thread.
 */
package app.support;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.ScaleAnimation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    static public final String TAG = "n";

    public static String getTag() {
        return TAG;
    }

    /**
     * The cast holds because a MarkerOptions overlay is a Marker; each marker gets its own new
     * scale animation.
     */
    static public Marker addMarker(BaiduMap baiduMap, LatLng latLng, int resId) {
        Marker marker = (Marker)
        baiduMap.addOverlay(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(resId)));
        marker.setAnimation(createScaleAnimation());
        return marker;
    }

    /**
     * Centres a circle on the map coordinate of the rect corner equal to point, falling back to
     * left-top when none matches, with the rect's diagonal as radius; e.g. point (300,0) in rect
     * (0,0)-(300,400) gives index 1, the right-top corner.
     */
    static public Overlay addCircleInRect(BaiduMap baiduMap, Point point, Rect rect) {
        int index;
        List<LatLng> rectLatLngs;
        int distance;
        Overlay overlay;
        index = indexOfCorner(point, rect);
        rectLatLngs = getRectLatLngs(baiduMap, rect);
        // Indices 0 and 2 are left-top and right-bottom, so this is the diagonal's distance; the
        // int cast drops the fraction.
        distance = (int) DistanceUtil.getDistance(rectLatLngs.get(0), rectLatLngs.get(2));
        overlay = addCircle(baiduMap, rectLatLngs.get(index), distance);
        return overlay;
    }

    static public Overlay addCircle(BaiduMap baiduMap, LatLng latLng, int distance) {
        Overlay overlay;
        overlay = baiduMap.addOverlay(new CircleOptions().center(latLng)
                .radius(distance)
                .fillColor(0X7F1E90FF));
        return overlay;
    }

    static public Polyline addPolyline(BaiduMap baiduMap, List<LatLng> latLngList, int resId) {
        Polyline polyline;
        // One point is duplicated so the polyline gets two; this adds to the caller's list itself.
        if (latLngList.size() == 1) {
            latLngList.add(latLngList.get(0));
        }
        polyline = (Polyline) baiduMap.addOverlay(new PolylineOptions().points(latLngList)
                .width(10)
                .customTexture(BitmapDescriptorFactory.fromResource(resId))
                .dottedLine(true));
        return polyline;
    }

    static public Overlay addPolygon(BaiduMap baiduMap, List<LatLng> latLngList) {
        Overlay overlay;
        overlay = baiduMap.addOverlay(new PolygonOptions().points(latLngList).fillColor(0X7F1E90FF));
        return overlay;
    }

    /**
     * Solves lat = slope * lng + b for b; e.g. slope 2 at lng 1, lat 5 gives 3. For a vertical
     * segment the result has no meaning, and moveMarkerAlong does not use it there.
     */
    static public double computeIntercept(double slope, LatLng from) {
        return from.latitude - slope * from.longitude;
    }

    /**
     * 创建缩放动画
     */
    static public Animation createScaleAnimation() {
        // Scale values 1, 2, 1 over 2000 ms, restarting once; the listener below does nothing.
        Animation scaleAnimation = new ScaleAnimation(1, 2, 1);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatMode(Animation.RepeatMode.RESTART);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void onAnimationRepeat() {
            }

            @Override
            public void onAnimationCancel() {
            }
        });
        return scaleAnimation;
    }

    /**
     * 计算两个坐标点的斜率
     */
    static public double computeSlope(LatLng pt1, LatLng pt2) {
        // Equal longitudes mean a vertical segment; Double.MAX_VALUE stands for its slope and
        // callers test it by equality. Example: lng 0, lat 0 to lng 2, lat 4 gives 2.
        if (pt2.longitude == pt1.longitude) {
            return Double.MAX_VALUE;
        }
        return (pt2.latitude - pt1.latitude) / (pt2.longitude - pt1.longitude);
    }

    /**
     * Simplifies to lngInterval / sqrt(1 + slope²), the x share of a step of that length along the
     * line; slope 1 with 0.00002 gives about 0.0000141. Vertical and flat slopes return the
     * interval whole, since only one axis moves.
     */
    static public double computeDeltaX(double lngInterval, double slope) {
        if (slope == Double.MAX_VALUE || slope == 0) {
            return lngInterval;
        }
        return Math.abs(lngInterval * 1.0 / slope / Math.sqrt(1 + 1 / (slope * slope)));
    }

    static public double computeDeltaY(double latInterval, double slope) {
        if (slope == Double.MAX_VALUE || slope == 0) {
            return latInterval;
        }
        // Equals latInterval * |slope| / sqrt(1 + slope²), the y share of the same step, so x and
        // y shares rebuild the step's length.
        return Math.abs(latInterval * slope / Math.sqrt(1 + slope * slope));
    }

    /**
     * Ascending, so getZoomForDistance can stop at the first entry larger than the distance.
     */
    static public final int[] SCALE_DISTANCES = {
            5,
            10,
            20,
            50,
            100,
            200,
            500,
            1000,
            2000,
            5000,
            10000,
            20000,
            25000,
            50000,
            100000,
            200000,
            500000,
            1000000,
    };

    /**
     * Zoom is 24 minus the index of the first entry above distance: 150 first falls below 200 at
     * index 5, giving 19; under 5 gives 24; 1000000 or more drops to 4.
     */
    static public float getZoomForDistance(double distance) {
        int index;
        for (index = 0; index < SCALE_DISTANCES.length; index++) {
            if (SCALE_DISTANCES[index] > distance) {
                return 21 - index + 3;
            }
        }
        return 4;
    }

    /**
     * The listener is registered before start so it receives the first result; the application
     * context is used, coordinates come back as bd09ll, and the returned client is left running
     * for the caller to stop.
     */
    static public LocationClient startLocation(Context context, BDAbstractLocationListener listener) {
        LocationClient locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();

        locationClient.registerLocationListener(listener);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        option.setScanSpan(0);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(false);//设置是否需要地址信息
        option.setIsNeedLocationDescribe(false);//设置是否需要地址描述
        option.setNeedDeviceDirect(false);//设置是否需要设备方向结果
        option.setLocationNotify(false);//设置是否当GPS有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(false);//设置stop时是否不杀死定位进程
        option.setIsNeedLocationDescribe(false);//设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(false);//设置是否需要POI结果
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setOpenGps(true);//设置是否开启Gps定位
        option.setIsNeedAltitude(false);//设置定位时是否需要海拔信息
        locationClient.setLocOption(option);

        locationClient.start();
        return locationClient;
    }

    static public void moveToLocation(BaiduMap map, LatLng latLng){
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    static public void moveToLocationWithDistance(BaiduMap map, LatLng latLng, int distance) {
        // Zoom is picked for twice the distance so that distance fits on each side of latLng; 100
        // becomes 200, first exceeded by 500 at index 6, zoom 18.
        float zoom = getZoomForDistance(distance * 2);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(zoom);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Zoom comes from the diagonal of the points' bounding box, while the camera centres on the
     * last point; an empty list fails at get(0).
     */
    static public void zoomToFit(BaiduMap map, List<LatLng> points) {
        LatLng mark;
        double maxLat = points.get(0).latitude;
        double maxLng = points.get(0).longitude;
        double minLat = points.get(0).latitude;
        double minLng = points.get(0).longitude;
        for (LatLng point : points) {
            maxLat = Math.max(point.latitude, maxLat);
            maxLng = Math.max(point.longitude, maxLng);
            minLat = Math.min(point.latitude, minLat);
            minLng = Math.min(point.longitude, minLng);
        }
        mark = points.get(points.size() - 1);
        float zoom = getZoomForDistance(DistanceUtil.getDistance(new LatLng(maxLat, maxLng), new LatLng(minLat, minLng)));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(mark).zoom(zoom);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    static public void moveMarkerAlong(Marker marker, List<LatLng> points){
        // Longer paths step faster: up to 100 points wait 100 ms per step, up to 1000 wait 10 ms,
        // more wait 1 ms.
        long ms = points.size() <= 100 ? 100 : points.size() <= 1000 ? 10 : 1;
        new Thread(){
            @Override
            public void run(){
                int index = 0;
                // index moves forward before the next point is read, so each pass handles the
                // segment from index to index + 1.
                while (index < points.size() - 1) {
                    LatLng fromLocation = points.get(index);
                    index = index + 1;
                    LatLng nextLocation = points.get(index);
                    // Snapping to the segment's start keeps rounding in one segment from carrying
                    // into the next.
                    marker.setPosition(fromLocation);
                    double slope = computeSlope(fromLocation, nextLocation);
                    boolean isYDecrease = fromLocation.latitude > nextLocation.latitude;
                    boolean isXDecrease = fromLocation.longitude > nextLocation.longitude;
                    double intercept = computeIntercept(slope, fromLocation);
                    // Step sizes come out positive and take their sign from the direction of
                    // travel on each axis.
                    double xMoveDistance = (isXDecrease ? -1 : 1) * computeDeltaX(0.00002, slope);
                    double yMoveDistance = (isYDecrease ? -1 : 1) * computeDeltaY(0.00002, slope);
                    double latitude = fromLocation.latitude;
                    double longitude = fromLocation.longitude;
                    // step until the position passes the next point
                    while (!(isYDecrease ^ latitude > nextLocation.latitude) && !(isXDecrease ^ longitude > nextLocation.longitude)) {
                        LatLng temp;
                        if (slope == Double.MAX_VALUE) {
                            temp = new LatLng(latitude, longitude);
                            latitude += yMoveDistance;
                        } else if (slope == 0.0) {
                            longitude += xMoveDistance;
                            temp = new LatLng(latitude, longitude);
                        } else {
                            // Longitude is solved from the line for the current latitude, so the
                            // marker stays on the segment while latitude advances.
                            temp = new LatLng(latitude, (latitude - intercept) / slope);
                            latitude += yMoveDistance;
                        }
                        // A point at exactly 0,0 is not shown, and the loop goes on without
                        // sleeping.
                        if (temp.latitude == 0.0 && temp.longitude == 0.0) {
                            continue;
                        }
                        marker.setPosition(temp);
                        try {
                            // Interruptions are swallowed, so the walk runs to the end once
                            // started.
                            Thread.sleep(ms);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Returns the corner's index in getRectCorners order, or 0, left-top, when point matches no
     * corner exactly.
     */
    static public int indexOfCorner(Point point, Rect rect) {
        List<Point> rectCorners = getRectCorners(rect);
        for (int index = 0; index < rectCorners.size(); index++) {
            if (point.x == rectCorners.get(index).x && point.y == rectCorners.get(index).y) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Order: left-top, right-top, right-bottom, left-bottom, the same as getRectLatLngs, so a
     * corner's index picks its LatLng.
     */
    static public List<Point> getRectCorners(Rect rect) {
        List<Point> result = new ArrayList<>();
        result.add(new Point(rect.left, rect.top));
        result.add(new Point(rect.right, rect.top));
        result.add(new Point(rect.right, rect.bottom));
        result.add(new Point(rect.left, rect.bottom));
        return result;
    }

    static public List<LatLng> getRectLatLngs(BaiduMap baiduMap, Rect rect) {
        List<Point> corners = getRectCorners(rect);
        // Each corner is converted with the map's current projection, so the coordinates follow
        // the view as it is now.
        LatLng leftTop = baiduMap.getProjection().fromScreenLocation(corners.get(0));
        LatLng leftBottomto = baiduMap.getProjection().fromScreenLocation(corners.get(3));
        LatLng rightTop = baiduMap.getProjection().fromScreenLocation(corners.get(1));
        LatLng rightBottom = baiduMap.getProjection().fromScreenLocation(corners.get(2));
        // Order here is left-top, right-top, right-bottom, left-bottom, as in getRectCorners.
        List<LatLng> result = new ArrayList<>();
        result.add(leftTop);
        result.add(rightTop);
        result.add(rightBottom);
        result.add(leftBottomto);
        return result;
    }
}
