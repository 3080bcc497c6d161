/*
 * Holds one video entry: cover and video paths, the product id and car number it belongs to, a
 * status, and an insert time. The four-argument constructor fills the id and the time itself from
 * the clock. The six-argument constructor takes both from the caller.
 */
package com.garvavan.woodpersons.bean;

import com.garvavan.woodpersons.common.commonutils.TimeUtil;

public class OperatorVideoBean {
    private long id;
    private String coverpath;
    private String videopath;
    private int productid;
    private String carnum;
    /**
     * Starts at 0 whichever constructor is used, since none takes a status, and only
     * setVideostatus changes it.
     */
    private int videostatus= 0;
    private String instime;

    public OperatorVideoBean(){

    }

    /**
     * Takes id and instime exactly as given and does not read the clock.
     */
    public OperatorVideoBean(long id, String coverpath, String videopath, int productid, String carnum, String instime) {
        this.id = id;
        this.coverpath = coverpath;
        this.videopath = videopath;
        this.productid = productid;
        this.carnum = carnum;
        this.instime = instime;
    }

    public OperatorVideoBean(String coverpath, String videopath, int productid, String carnum) {
        // The id is the current time in milliseconds, so two entries built in the same millisecond
        // get the same id.
        this.id = System.currentTimeMillis();
        this.coverpath = coverpath;
        this.videopath = videopath;
        this.productid = productid;
        this.carnum = carnum;
        // instime is the current time formatted with TimeUtil's dateFormatYMDHMS pattern, stored
        // as a String separate from the millisecond id.
        this.instime = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS);
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getCoverpath() {
        return coverpath;
    }

    public void setCoverpath(String coverpath) {
        this.coverpath = coverpath;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public int getVideostatus() {
        return videostatus;
    }

    public void setVideostatus(int videostatus) {
        this.videostatus = videostatus;
    }

    public String getInstime() {
        return instime;
    }

    public void setInstime(String instime) {
        this.instime = instime;
    }
}
