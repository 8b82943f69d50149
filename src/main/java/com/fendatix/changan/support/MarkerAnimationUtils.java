/*
 * Creates AMap marker animations: scale and alpha factories that set duration and interpolator on
 * a new Animation, and a short hop that lifts a marker and drops it back. The class serves only as
 * a static holder; its constructor throws.
 */
package com.fendatix.changan.support;

import android.graphics.Point;
import android.view.animation.Interpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.fendatix.changan.app.GlobalContext;

public class MarkerAnimationUtils {

    public MarkerAnimationUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取ScaleAnimation，缩放动画
     *
     * @param fromX        起始X方向缩放比例，例如1.0，表示100%
     * @param toX          结束X方向缩放比例，例如0.5，表示50%
     * @param fromY        起始Y方向缩放比例
     * @param toY          结束Y方向缩放比例
     * @param duration     持续时间
     * @param interpolator 插值器
     * @return 一个ScaleAnimation对象
     */
    public static Animation getScaleAnimation(float fromX, float toX,
                                              float fromY, float toY, long duration, Interpolator interpolator) {
        Animation an = new ScaleAnimation(fromX, toX, fromY, toY);
        an.setDuration(duration);
        an.setInterpolator(interpolator);
        return an;
    }


    public static Animation getAlphaAnimation(float from, float to, long duration, Interpolator interpolator) {
        Animation an = new AlphaAnimation(from, to);
        an.setDuration(duration);
        an.setInterpolator(interpolator);
        return an;
    }

    /**
     * marker跳动
     */
    public static void startJumpAnimation(AMap aMap, Marker marker) {
        // A null map or marker ends the call with nothing animated.
        if (aMap == null) {
            return;
        }

        if (marker == null) {
            return;
        }

        LatLng markerLatlng = marker.getPosition();
        Point markerPoint = aMap.getProjection().toScreenLocation(markerLatlng);
        // Screen y grows downward, so subtracting 20dp, converted to this device's pixels, puts
        // the point above the marker; projecting it back gives the LatLng the translation heads
        // for.
        markerPoint.y -= DensityUtils.dp2px(GlobalContext.getInstance(), 20F);
        LatLng target = aMap.getProjection().fromScreenLocation(markerPoint);

        TranslateAnimation animation = new TranslateAnimation(target);
        // The curve gives 0 at the start, 0.5 at the midpoint and 0 again at 1. For example, 0.25
        // gives 0.375 and 0.75 gives about 0.067, so the marker rises half of the 20dp gap, about
        // 10dp, then falls back to where it started, dropping faster than it rose.
        animation.setInterpolator(input -> {
            //模拟重加速度的interpolator
            if (input <= 0.5) {
                return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
            } else {
                return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
            }
        });
        //整个移动所需要的时间
        animation.setDuration(300);
        //设置动画
        marker.setAnimation(animation);
        //开始动画
        marker.startAnimation();
    }

}
