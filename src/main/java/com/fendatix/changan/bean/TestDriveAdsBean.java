package com.fendatix.changan.bean;

/**
 * An advert of the test-drive home page: its title, link url and image.
 */
public class TestDriveAdsBean {

    private String title;
    private String url;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
