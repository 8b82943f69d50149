/*
 * Groups the brand, grade and power option lists into one Parcelable so they can move between
 * Android components together. writeToParcel writes the three lists in a fixed order. The Parcel
 * constructor reads them back in the same order, each through the element type's own CREATOR.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 车型属性包装
 */

public class LongRentCarTypeAttributeBean implements Parcelable {
    private List<LongRentCarBrandsBean> brands;
    private List<LongRentCarGradesBean> grades;
    private List<LongRentCarPowersBean> powers;

    /**
     * This is the only constructor; swapping two lines here without matching writeToParcel would
     * decode one element type's data with another type's CREATOR.
     */
    protected LongRentCarTypeAttributeBean(Parcel in) {
        brands = in.createTypedArrayList(LongRentCarBrandsBean.CREATOR);
        grades = in.createTypedArrayList(LongRentCarGradesBean.CREATOR);
        powers = in.createTypedArrayList(LongRentCarPowersBean.CREATOR);
    }

    public static final Creator<LongRentCarTypeAttributeBean> CREATOR = new Creator<LongRentCarTypeAttributeBean>() {
        @Override
        public LongRentCarTypeAttributeBean createFromParcel(Parcel in) {
            return new LongRentCarTypeAttributeBean(in);
        }

        @Override
        public LongRentCarTypeAttributeBean[] newArray(int size) {
            return new LongRentCarTypeAttributeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1 and comes back null, not empty.
        dest.writeTypedList(brands);
        dest.writeTypedList(grades);
        dest.writeTypedList(powers);
    }

    public List<LongRentCarBrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(List<LongRentCarBrandsBean> brands) {
        this.brands = brands;
    }

    public List<LongRentCarGradesBean> getGrades() {
        return grades;
    }

    public void setGrades(List<LongRentCarGradesBean> grades) {
        this.grades = grades;
    }

    public List<LongRentCarPowersBean> getPowers() {
        return powers;
    }

    public void setPowers(List<LongRentCarPowersBean> powers) {
        this.powers = powers;
    }
}
