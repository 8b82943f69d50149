/*
 * Holds a unit's id, name and department list and carries them between screens as a Parcelable:
 * writeToParcel writes the three fields and CREATOR rebuilds the bean through the protected
 * constructor, which reads them back in the same order.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A unit (employer) with its departments, passed between the unit and department screens as the
 * "unitBean" extra.
 */
public class UnitBean implements Parcelable {

    private int unitId;
    private String unitName;
    private List<DepartmentBean> departmentList;

    /**
     * Read order is unitId, unitName, departmentList. It must stay in step with writeToParcel.
     */
    protected UnitBean(Parcel in) {
        unitId = in.readInt();
        unitName = in.readString();
        // DepartmentBean.CREATOR builds each list element, so DepartmentBean must stay Parcelable;
        // a list written as null comes back as null rather than empty.
        departmentList = in.createTypedArrayList(DepartmentBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unitId);
        dest.writeString(unitName);
        // writeTypedList writes the size first, or -1 for a null list, and then each
        // DepartmentBean through its own writeToParcel.
        dest.writeTypedList(departmentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UnitBean> CREATOR = new Creator<UnitBean>() {
        @Override
        public UnitBean createFromParcel(Parcel in) {
            return new UnitBean(in);
        }

        @Override
        public UnitBean[] newArray(int size) {
            return new UnitBean[size];
        }
    };

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<DepartmentBean> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<DepartmentBean> departmentList) {
        this.departmentList = departmentList;
    }
}
