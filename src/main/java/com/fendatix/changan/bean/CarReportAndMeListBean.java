/*
 * Holds two lists of CarReportBean, one under list and one under useList, with plain getters and
 * setters; it is not Parcelable itself.
 */
package com.fendatix.changan.bean;

import java.util.List;

public class CarReportAndMeListBean {

    private List<CarReportBean> list;

    private List<CarReportBean> useList;

    public List<CarReportBean> getList() {
        return list;
    }

    public void setList(List<CarReportBean> list) {
        this.list = list;
    }

    public List<CarReportBean> getUseList() {
        return useList;
    }

    public void setUseList(List<CarReportBean> useList) {
        this.useList = useList;
    }
}
