// Stand-in for the AMap location SDK's AMapLocation: an android.location.Location with the error code
// (0 = success) and the address parts the app reads, filled by the stand-in AMapLocationClient.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String city;
    private String address;
    private String poiName;
    private String road;
    private String street;

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    public String getPoiName() {
        return poiName;
    }

    void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getRoad() {
        return road;
    }

    void setRoad(String road) {
        this.road = road;
    }

    public String getStreet() {
        return street;
    }

    void setStreet(String street) {
        this.street = street;
    }
}
