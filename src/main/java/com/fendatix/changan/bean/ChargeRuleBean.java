package com.fendatix.changan.bean;

/**
 * A rule or agreement of the rules menu; content is the text the web page shows.
 */
public class ChargeRuleBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
