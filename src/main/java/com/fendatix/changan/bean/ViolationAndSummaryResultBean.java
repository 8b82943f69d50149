/*
 * Pairs a list of ViolationBean records with one ViolationSummaryBean as a plain holder, with no
 * parceling or checks; both fields stay null until they are set.
 */
package com.fendatix.changan.bean;

import java.util.List;

public class ViolationAndSummaryResultBean {

    protected List<ViolationBean> list;
    protected ViolationSummaryBean summary;

    public List<ViolationBean> getList() {
        return list;
    }

    public void setList(List<ViolationBean> list) {
        this.list = list;
    }

    public ViolationSummaryBean getSummary() {
        return summary;
    }

    public void setSummary(ViolationSummaryBean summary) {
        this.summary = summary;
    }
}
