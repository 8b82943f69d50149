package com.fendatix.changan.bean;

/**
 * A usage type of a unit car request; id is sent back as "usage".
 */
public class InstantUnitTypeBean {

    private long id;
    private String text;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
