/*
 * Plain holder grouping three lists: ads, brands and car models. It is not Parcelable, and its
 * setters store each list as given, which its getters return unchanged.
 */
package com.fendatix.changan.bean;

import java.util.List;

public class TestDriveMainResultBean {

    private List<TestDriveAdsBean> ads;
    private List<CarBrandsBean> brands;
    private List<TestDriveCarModelBean> models;

    public List<TestDriveAdsBean> getAds() {
        return ads;
    }

    public void setAds(List<TestDriveAdsBean> ads) {
        this.ads = ads;
    }

    public List<CarBrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(List<CarBrandsBean> brands) {
        this.brands = brands;
    }

    public List<TestDriveCarModelBean> getModels() {
        return models;
    }

    public void setModels(List<TestDriveCarModelBean> models) {
        this.models = models;
    }
}
