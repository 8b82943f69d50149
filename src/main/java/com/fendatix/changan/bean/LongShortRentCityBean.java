/*
 * Carries the city lists used when choosing a city: a map from string keys to lists, a hot list, a
 * single entry marked as the user's, and a flag. The map is parcelled by hand as a count followed
 * by key and list pairs, with -1 standing for a null map. Reading it back fills a LinkedHashMap,
 * so entries return in the order they were written.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parcelable holder for city lists: "all" maps string keys to lists, "hot" is a list, and "my" is
 * a single entry. hot, my, myAble and then all are written to the parcel and read back, in that order.
 */
public class LongShortRentCityBean implements Parcelable {
    private Map<String,List<LongOrShortHostBean>> all;
    private List<LongOrShortHostBean> hot;
    private LongOrShortHostBean my;
    private boolean myAble;

    public LongShortRentCityBean() {
    }

    protected LongShortRentCityBean(Parcel in) {
        hot = in.createTypedArrayList(LongOrShortHostBean.CREATOR);
        my = in.readParcelable(LongOrShortHostBean.class.getClassLoader());
        // The boolean is stored as one byte: 1 for true, 0 for false. Any non-zero byte reads back
        // as true.
        myAble = in.readByte() != 0;
        // A size of -1 skips the block and leaves all null, which separates a null map from an
        // empty one. An empty map writes 0 and reads back as an empty LinkedHashMap.
        int allSize = in.readInt();
        if (allSize >= 0) {
            // LinkedHashMap keeps insertion order. Keys written as "A" then "B" come back as "A"
            // then "B", with each key followed by its own list.
            all = new LinkedHashMap<String, List<LongOrShortHostBean>>(allSize);
            for (int i = 0; i < allSize; i++) {
                String key = in.readString();
                all.put(key, in.createTypedArrayList(LongOrShortHostBean.CREATOR));
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(hot);
        dest.writeParcelable(my, flags);
        dest.writeByte((byte) (myAble ? 1 : 0));
        // Writing -1 for a null map is what the size check in the Parcel constructor relies on.
        if (all == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(all.size());
            // Writes the key and then its list for each entry. Iteration order follows the map
            // given to setAll, so a HashMap may write its keys in any order.
            for (Map.Entry<String, List<LongOrShortHostBean>> entry : all.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeTypedList(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LongShortRentCityBean> CREATOR = new Creator<LongShortRentCityBean>() {
        @Override
        public LongShortRentCityBean createFromParcel(Parcel in) {
            return new LongShortRentCityBean(in);
        }

        @Override
        public LongShortRentCityBean[] newArray(int size) {
            return new LongShortRentCityBean[size];
        }
    };

    public Map<String, List<LongOrShortHostBean>> getAll() {
        return all;
    }

    public void setAll(Map<String, List<LongOrShortHostBean>> all) {
        this.all = all;
    }

    public List<LongOrShortHostBean> getHot() {
        return hot;
    }

    public void setHot(List<LongOrShortHostBean> hot) {
        this.hot = hot;
    }

    public LongOrShortHostBean getMy() {
        return my;
    }

    public void setMy(LongOrShortHostBean my) {
        this.my = my;
    }

    public boolean isMyAble() {
        return myAble;
    }

    public void setMyAble(boolean myAble) {
        this.myAble = myAble;
    }
}
