/*
 * Represents one node of a tree of report categories. Each node has an id, two names, a list of
 * problem types and a list of child nodes of the same class. The whole tree can be sent through an
 * Android Parcel. writeTypedList hands each list element to its own writeToParcel. On reading,
 * createTypedArrayList rebuilds each element through the matching CREATOR, so nested levels of any
 * depth survive the trip.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportPartBean implements Parcelable {
    /**
     * cscpId : 1
     * cscpByName :
     * cscpName : 车辆故障
     * cscpProblemType : [{"cspId":1,"cspName":"中控故障"},{"cspId":2,"cspName":"刹车异常"},{"cspId":3,"cspName":"胎压异常"}]
     * child : [{"cscpId":2,"cscpByName":"激灯不亮","cscpName":"激灯不亮","cscpProblemType":[{"cspId":7,"cspName":"激灯不亮"},{"cspId":8,"cspName":"激灯异常"},{"cspId":9,"cspName":"激灯外形不合格"},{"cspId":10,"cspName":"激灯不亮"},{"cspId":11,"cspName":"激灯短路"}]},{"cscpId":6,"cscpByName":"动力电池","cscpName":"动力电池","cscpProblemType":[{"cspId":27,"cspName":"动力电池故障"}]}]
     */

    private int cscpId;
    private String cscpByName;
    private String cscpName;
    private List<CscpProblemTypeBean> cscpProblemType;
    private List<ReportPartBean> child;

    /**
     * Makes an empty node whose fields, including both lists, start null until the setters fill
     * them.
     */
    public ReportPartBean() {
    }


    /**
     * Reads the scalars first and then the two lists, matching the order of writeToParcel. A list
     * written as null comes back null, not as an empty list.
     */
    protected ReportPartBean(Parcel in) {
        cscpId = in.readInt();
        cscpByName = in.readString();
        cscpName = in.readString();
        cscpProblemType = in.createTypedArrayList(CscpProblemTypeBean.CREATOR);
        // Each child is rebuilt through this class's own CREATOR, so reading recurses down the
        // tree in the same way writing does.
        child = in.createTypedArrayList(ReportPartBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cscpId);
        dest.writeString(cscpByName);
        dest.writeString(cscpName);
        // Each problem type is written by its own writeToParcel. It is read back through
        // CscpProblemTypeBean.CREATOR, so that class's read and write orders must also agree.
        dest.writeTypedList(cscpProblemType);
        dest.writeTypedList(child);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReportPartBean> CREATOR = new Creator<ReportPartBean>() {
        @Override
        public ReportPartBean createFromParcel(Parcel in) {
            return new ReportPartBean(in);
        }

        @Override
        public ReportPartBean[] newArray(int size) {
            return new ReportPartBean[size];
        }
    };

    public int getCscpId() {
        return cscpId;
    }

    public void setCscpId(int cscpId) {
        this.cscpId = cscpId;
    }

    public String getCscpByName() {
        return cscpByName;
    }

    public void setCscpByName(String cscpByName) {
        this.cscpByName = cscpByName;
    }

    public String getCscpName() {
        return cscpName;
    }

    public void setCscpName(String cscpName) {
        this.cscpName = cscpName;
    }

    public List<CscpProblemTypeBean> getCscpProblemType() {
        return cscpProblemType;
    }

    public void setCscpProblemType(List<CscpProblemTypeBean> cscpProblemType) {
        this.cscpProblemType = cscpProblemType;
    }

    public List<ReportPartBean> getChild() {
        return child;
    }

    public void setChild(List<ReportPartBean> child) {
        this.child = child;
    }
}
