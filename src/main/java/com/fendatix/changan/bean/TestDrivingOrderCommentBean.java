package com.fendatix.changan.bean;

import java.util.List;

/**
 * The evaluation of a test-drive order: whether it has been reviewed, its rating and text, and
 * the tags (the chosen ones once reviewed, the ones to choose from before).
 */
public class TestDrivingOrderCommentBean {

    private boolean havreview;
    private float level;
    private String content;
    private List<TagBean> tags;

    public boolean isHavreview() {
        return havreview;
    }

    public void setHavreview(boolean havreview) {
        this.havreview = havreview;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }
}
