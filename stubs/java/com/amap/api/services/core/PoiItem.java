// Stand-in for the AMap search SDK's PoiItem: one point of interest (id, point, title = name,
// snippet = street address, province, city, district, business area, type), made by the app or read from
// the stand-in POI data (PoiStore); it can travel in an Intent.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {
    /**
     * Only the parcel reads the id back here, while the SDK's PoiItem returns it through getPoiId.
     */
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String provinceName;
    private String cityName;
    private String adName;
    private String businessArea;
    private String typeDes;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * The district.
     */
    public String getAdName() {
        return adName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getTypeDes() {
        return typeDes;
    }

    /**
     * The SDK fills these through separate public setters such as setCityName, while here this
     * package-private method sets all five at once, for PoiStore and the parcel creator.
     */
    void setArea(String provinceName, String cityName, String adName, String businessArea, String typeDes) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.businessArea = businessArea;
        this.typeDes = typeDes;
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeParcelable(latLonPoint, flags);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(adName);
        dest.writeString(businessArea);
        dest.writeString(typeDes);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel source) {
            PoiItem item = new PoiItem(source.readString(), source.readParcelable(LatLonPoint.class.getClassLoader()),
                    source.readString(), source.readString());
            item.setArea(source.readString(), source.readString(), source.readString(), source.readString(), source.readString());
            return item;
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
