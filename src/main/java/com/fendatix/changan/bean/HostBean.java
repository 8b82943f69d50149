package com.fendatix.changan.bean;

/**
 * A host city; the city list shows its name.
 */
public class HostBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
