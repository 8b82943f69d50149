/*
 * Draws one walking route on an AMap as a single polyline with two round, labelled markers, and
 * can remove them again. The constructor converts the search-side LatLonPoint start and target
 * into map LatLng. addToMap joins the start, every step's points and the target into one line, and
 * keeps the returned Polyline and Markers. removeFromMap then removes exactly those objects. A
 * second addToMap without removeFromMap overwrites the fields, so the first set can no longer be
 * removed through this object.
 */
package com.fendatix.changan.support.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画一条步行路线：起点、各步骤的折线、终点，连成一条线，起终点各一个标记
 */
public class CustomWalkRouteOverlay {

    private final Context mContext;
    private final AMap mAMap;
    private final WalkPath mWalkPath;
    private final LatLng mStartPoint;
    private final LatLng mEndPoint;

    private Polyline mPolyline;
    private Marker mStartMarker;
    private Marker mEndMarker;

    /**
     * start and target are dereferenced immediately and must be non-null. path may be null, in
     * which case the line simply joins start and target.
     */
    public CustomWalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        this.mContext = context;
        this.mAMap = amap;
        this.mWalkPath = path;
        this.mStartPoint = new LatLng(start.getLatitude(), start.getLongitude());
        this.mEndPoint = new LatLng(target.getLatitude(), target.getLongitude());
    }

    /**
     * 把路线和起终点标记加到地图上
     */
    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(mStartPoint);
        if (mWalkPath != null && mWalkPath.getSteps() != null) {
            // Each step's points are appended in step order, so the line follows the path. A step
            // without a polyline is skipped instead of ending the line.
            for (WalkStep step : mWalkPath.getSteps()) {
                if (step.getPolyline() == null) continue;
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
            }
        }
        points.add(mEndPoint);
        // Width is 5 dp converted to pixels, so the line looks equally thick on every screen
        // density.
        mPolyline = mAMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .color(Color.parseColor("#29BDC3"))
                .width(dp(5)));
        // Anchor 0.5, 0.5 centres the round icon on the coordinate instead of placing its bottom
        // edge there.
        mStartMarker = mAMap.addMarker(new MarkerOptions()
                .position(mStartPoint)
                .title("起点")
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromView(pointView("起", "#29BDC3"))));
        mEndMarker = mAMap.addMarker(new MarkerOptions()
                .position(mEndPoint)
                .title("终点")
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromView(pointView("终", "#FF6946"))));
    }

    /**
     * 移除本路线加过的折线和标记（没有加过时不做什么）
     */
    public void removeFromMap() {
        if (mPolyline != null) {
            mPolyline.remove();
            // Each reference is nulled after removal, so calling this method again does not try to
            // remove the same object twice.
            mPolyline = null;
        }
        if (mStartMarker != null) {
            mStartMarker.remove();
            mStartMarker = null;
        }
        if (mEndMarker != null) {
            mEndMarker.remove();
            mEndMarker = null;
        }
    }

    /**
     * 起点、终点标记：带一个字的圆点
     */
    private TextView pointView(String text, String color) {
        TextView view = new TextView(mContext);
        // Width and height are both 22 dp, so the oval background is drawn as a circle.
        int size = dp(22);
        view.setWidth(size);
        view.setHeight(size);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor(color));
        view.setBackground(background);
        return view;
    }

    private int dp(float value) {
        // Converts dp to pixels using the device's display metrics and truncates the result. At a
        // density of 3, dp(22) returns 66.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
