package com.fendatix.changan.bean;

import java.util.List;

/**
 * An area with its units, one entry of the "list" that LoginDao.getAreasUnitDept returns.
 */
public class AreaBean {

    private String areaName;
    private List<UnitBean> unitList;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<UnitBean> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<UnitBean> unitList) {
        this.unitList = unitList;
    }
}
