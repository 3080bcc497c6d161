/*
 * Holds the header of one measurement: its identity, totals of volume, pieces and bundles, average
 * diameter, price, date, unit and car number. Volume, diameter and price are kept as strings as
 * received. username and phone have getters only, so no method here can change them after they are
 * filled.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

/**
 * 测定记录bean
 * */
public class MeasureRecordBean implements Serializable {
    private int scaleid;//测定id
    /**
     * kindid and kindname form an id and its name; each is set on its own, so changing one does
     * not update the other.
     */
    private int kindid;
    private String kindname;
    private String username;//用户昵称
    private String ordernum;//测定编号
    private String phone;//电话
    /**
     * Kept as text, so any arithmetic needs parsing first; the same holds for avgdiameter and
     * totalprice.
     */
    private String capacity;//总体积
    private int num;//总根树
    private int packagenum;//总捆树
    private String avgdiameter;// 平均径级
    private String position;//地址
    /**
     * hostid, contactphone and hostname match HostBean's three fields, so one unit's values can be
     * copied across.
     */
    private int hostid;//单位id
    private String contactphone;//电话
    private String hostname;//单位名称
    private String totalprice;//总价格
    private String calcdate;//测定日期
    private String comments;//备注
    private String carnum;//车次号

    public int getScaleid() {
        return scaleid;
    }

    public void setScaleid(int scaleid) {
        this.scaleid = scaleid;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPackagenum() {
        return packagenum;
    }

    public void setPackagenum(int packagenum) {
        this.packagenum = packagenum;
    }

    public String getAvgdiameter() {
        return avgdiameter;
    }

    public void setAvgdiameter(String avgdiameter) {
        this.avgdiameter = avgdiameter;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }



    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getCalcdate() {
        return calcdate;
    }

    public void setCalcdate(String calcdate) {
        this.calcdate = calcdate;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public int getHostid() {
        return hostid;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setHostid(int hostid) {
        this.hostid = hostid;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getContactphone() {
        return contactphone;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }
    /**
     * There is no setter for username or phone; each keeps the value it was filled with.
     */
    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }
}
