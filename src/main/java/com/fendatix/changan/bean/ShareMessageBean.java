package com.fendatix.changan.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * What to share, from CommonInfoDao.getShareMessage: the page to share with its title, picture
 * and description, the invitation page, and the platform when a page asks to share to one
 * platform directly.
 */
public class ShareMessageBean {

    private String share_url;//分享链接
    private String title;
    private String image;//分享缩略图
    private String describe;//分享描述
    private String invitation_url;//邀请好友页面
    private SHARE_MEDIA platform;//分享平台

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getInvitation_url() {
        return invitation_url;
    }

    public void setInvitation_url(String invitation_url) {
        this.invitation_url = invitation_url;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
