/*
 * Serializable position record for a wagon: plate number, track, train order, comments and a
 * picture id, plus two int flags, data_type and type. Both constructors set data_type to 1. The
 * int constructor takes type from its caller, while the full constructor fixes type at 1. toString
 * prints the text fields and both flags but not comments or picid.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

public class CarnumPosBean implements Serializable{
    private String carnum;
    private String stationtrack;
    private String trainorder;
    private String comments;
    private int picid;
    /**
     * Both constructors overwrite this to 1, so the default 0 can only come back through
     * setData_type.
     */
    private int data_type = 0;
    private int type = 0 ;
    public int getPicid() {
        return picid;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Builds a flags-only entry. carnum, stationtrack, trainorder and comments stay null, and
     * picid stays 0.
     */
    public CarnumPosBean(int type) {
        this.type = type;
        this.data_type=1;
    }
    /**
     * Always sets type to 1, whatever the data. Any other type value comes only from the int
     * constructor or setType.
     */
    public CarnumPosBean(String carnum, String stationtrack, String trainorder, String comments, int picid) {
        this.carnum = carnum;
        this.stationtrack = stationtrack;
        this.trainorder = trainorder;
        this.comments = comments;
        this.picid = picid;
        this.data_type=1;
        this.type=1;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getStationtrack() {
        return stationtrack;
    }

    public void setStationtrack(String stationtrack) {
        this.stationtrack = stationtrack;
    }

    public String getTrainorder() {
        return trainorder;
    }

    public void setTrainorder(String trainorder) {
        this.trainorder = trainorder;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out comments and picid, so two entries that differ only in those fields log the
        // same text.
        return "CarnumPosBean{" +
                "carnum='" + carnum + '\'' +
                ", stationtrack='" + stationtrack + '\'' +
                ", trainorder='" + trainorder + '\'' +
                ", data_type=" + data_type +
                ", type=" + type +
                '}';
    }
}
