package com.fendatix.changan.bean;

/**
 * Banner or activity image: the guide/ad pages, the daily popup, the activity centre and the
 * slide shows use it. popupUrl is the image a slide shows, picUrl the activity list image, and
 * linkUrl is either an http link or a JSON {"android": activity class name}.
 */
public class BannerImageBean {

    private String title;
    private String linkUrl;
    private String popupUrl;
    private String picUrl;

    public BannerImageBean() {
    }

    /**
     * A slide that shows only an image and opens nothing.
     */
    public BannerImageBean(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    /**
     * A slide with a title, a link and the image shown.
     */
    public BannerImageBean(String title, String linkUrl, String popupUrl) {
        this.title = title;
        this.linkUrl = linkUrl;
        this.popupUrl = popupUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
