package com.garvavan.woodpersons.bean;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * A video of a post being edited. datafrom 1 is a video recorded or picked here, which is uploaded
 * to VOD before the post is sent (haveUpload becomes 1 and videoId is set); datafrom 0 is a video
 * already on the server, whose path is its cover address and videoId its VOD id.
 */
public class VideoMedia extends LocalMedia {
    private int datafrom;
    private String coverpath;
    private String videoId;
    private int haveUpload;

    public VideoMedia(String path, long duration, int chooseModel, String mimeType, int datafrom) {
        super(path, duration, chooseModel, mimeType);
        this.datafrom = datafrom;
    }

    public VideoMedia(String path, long duration, int chooseModel, String mimeType, int datafrom, String videoId) {
        this(path, duration, chooseModel, mimeType, datafrom);
        this.videoId = videoId;
    }

    public int getDatafrom() {
        return datafrom;
    }

    public String getCoverpath() {
        return coverpath;
    }

    public void setCoverpath(String coverpath) {
        this.coverpath = coverpath;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * 1 once the upload has returned a videoId, else 0.
     */
    public int isHaveUpload() {
        return haveUpload;
    }

    public void setHaveUpload(int haveUpload) {
        this.haveUpload = haveUpload;
    }
}
