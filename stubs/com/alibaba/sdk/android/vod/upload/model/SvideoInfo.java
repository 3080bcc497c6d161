/*
 * Stand-in for the Aliyun VOD short-video upload SDK (not served): the title and description of an
 * uploaded video. Own code, written from the app's callers.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
