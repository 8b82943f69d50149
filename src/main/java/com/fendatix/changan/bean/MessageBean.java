package com.fendatix.changan.bean;

/**
 * A message of the message centre. addTime is in epoch milliseconds; an actionType other than
 * null or 0 means the message leads somewhere.
 */
public class MessageBean {

    private String title;
    private String content;
    private long addTime;
    private Integer actionType;
    private int state;//审批状态 2通过
    private int readStatus;//1已读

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

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public Integer getActionType() {
        return actionType;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
