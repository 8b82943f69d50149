/*
 * Holds a department's id, name and unit id and passes them through a Parcel. Unlike the other
 * beans, it has no Parcel constructor. CREATOR builds an instance with the no-arg constructor and
 * assigns the fields directly, in the order writeToParcel writes them: int, string, int.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartmentBean implements Parcelable {


    private int deptId;
    private String deptName;
    private int unitId;

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public DepartmentBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deptId);
        dest.writeString(deptName);
        dest.writeInt(unitId);
    }

    public static final Creator<DepartmentBean> CREATOR = new Creator<DepartmentBean>() {
        @Override
        public DepartmentBean createFromParcel(Parcel in) {
            // The anonymous CREATOR class is nested in DepartmentBean, which is why it can assign
            // the private fields directly. The reads must keep the int, string, int order used by
            // writeToParcel.
            DepartmentBean dept = new DepartmentBean();
            dept.deptId = in.readInt();
            dept.deptName= in.readString();
            dept.unitId=in.readInt();
            return dept;
        }

        @Override
        public DepartmentBean[] newArray(int size) {
            return new DepartmentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
