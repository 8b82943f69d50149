package com.fendatix.changan.bean;

import java.util.List;

/**
 * An area of the cab destinations with its addresses, one entry of getGoalAddress's "list".
 */
public class YueAddressAreaBean {

    private String name;
    private List<YueAddressBean> address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<YueAddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<YueAddressBean> address) {
        this.address = address;
    }
}
