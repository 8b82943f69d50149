package com.fendatix.changan.bean;

/**
 * An evaluation tag of a test-drive order. id is used as a view id.
 */
public class TagBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
