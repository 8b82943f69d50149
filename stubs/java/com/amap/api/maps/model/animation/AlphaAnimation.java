// Stand-in for the AMap SDK's AlphaAnimation: fades a marker. The stand-in map draws dots, so only the
// start and end are reported.
package com.amap.api.maps.model.animation;

public class AlphaAnimation extends Animation {

    public AlphaAnimation(float fromAlpha, float toAlpha) {
    }
}
