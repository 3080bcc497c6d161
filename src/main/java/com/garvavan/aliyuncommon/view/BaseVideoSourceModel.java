package com.garvavan.aliyuncommon.view;

import com.aliyun.player.source.VidSts;
import com.garvavan.aliyuncommon.net.UserBean;

/**
 * One video of the vertical video list, with the fields the server sends for every video. A
 * subclass says how it plays: from its URL, or by video id with STS credentials.
 */
public abstract class BaseVideoSourceModel {

    protected String id;
    protected String title;
    protected String description;
    protected String coverUrl;
    protected String creationTime;
    protected String status;
    protected String firstFrameUrl;
    protected int size;
    protected int cateId;
    protected String cateName;
    protected String tags;
    protected String shareUrl;
    protected String videourl;
    protected UserBean user;

    public abstract VideoSourceType getSourceType();

    public abstract VidSts getVidStsSource();

    /**
     * What tells two videos apart.
     */
    public abstract String getUUID();

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public UserBean getUser() {
        return user;
    }
}
