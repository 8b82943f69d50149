/*
 * Event carrying the brand, grade and power-type filter ids chosen for the long-rent car type
 * list. All three are filled by the constructor and can be changed later through setters.
 */
package com.fendatix.changan.event;

/**
 * 长租选车列表筛选
 */

public class LongRentCarTypeFilterEvent {
    //品牌id
    private long selectBrandsId = 0;
    //级别id
    private long selectGradesId = 0;
   //动力类型
    private long selectPowersId = 0;

    public LongRentCarTypeFilterEvent(long selectBrandsId, long selectGradesId, long selectPowersId) {
        this.selectBrandsId = selectBrandsId;
        this.selectGradesId = selectGradesId;
        this.selectPowersId = selectPowersId;
    }

    public long getSelectBrandsId() {
        return selectBrandsId;
    }

    public void setSelectBrandsId(long selectBrandsId) {
        this.selectBrandsId = selectBrandsId;
    }

    public long getSelectGradesId() {
        return selectGradesId;
    }

    public void setSelectGradesId(long selectGradesId) {
        this.selectGradesId = selectGradesId;
    }

    public long getSelectPowersId() {
        return selectPowersId;
    }

    public void setSelectPowersId(long selectPowersId) {
        this.selectPowersId = selectPowersId;
    }
}
