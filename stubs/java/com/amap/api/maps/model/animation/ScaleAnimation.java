// Stand-in for the AMap SDK's ScaleAnimation: grows or shrinks a marker's icon. The stand-in map draws
// dots, so only the start and end are reported.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
