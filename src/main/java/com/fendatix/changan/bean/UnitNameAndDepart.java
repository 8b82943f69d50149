package com.fendatix.changan.bean;

/**
 * EventBus message from the department picker: the chosen department and the name of its unit.
 */
public class UnitNameAndDepart {

    private DepartmentBean departmentBean;
    private String unitName;

    public DepartmentBean getDepartmentBean() {
        return departmentBean;
    }

    public void setDepartmentBean(DepartmentBean departmentBean) {
        this.departmentBean = departmentBean;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
