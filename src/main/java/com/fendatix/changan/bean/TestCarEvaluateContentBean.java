/*
 * Holds one car-model review as received: reviewer picture, phone number, star rating, time text
 * and review text, with no logic of its own.
 */
package com.fendatix.changan.bean;

/**
 * One user review of a car model. mobile is the reviewer's phone number, shown masked.
 */
public class TestCarEvaluateContentBean {

    private String header;
    private String mobile;
    /**
     * A float so a rating can hold a fraction such as 4.5.
     */
    private float level;
    /**
     * Kept as the server's text; nothing here parses or formats it.
     */
    private String addtime;
    private String content;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
