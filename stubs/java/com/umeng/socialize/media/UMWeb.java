/*
 * Stand-in for UMeng share's com.umeng.socialize.media.UMWeb (UMeng's share SDK is not served): a web page to share,
 * with title and description, which ShareAction reads, and a thumbnail,
 * which Android's text share cannot carry.
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }
}
