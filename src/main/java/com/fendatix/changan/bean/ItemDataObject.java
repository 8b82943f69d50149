package com.fendatix.changan.bean;

/**
 * 共用
 * 普通的一些item,进行筛选显示相应的数据.
 */
public class ItemDataObject {
    //传递的数据
    public String itemValue = "";

    //显示的文本
    public String itemText = "";

    //是否可选(默认可以选择)
    public Boolean isCanSelected = true;
}
