/*
 * Holds one search result row as plain fields with a getter and setter each and no checks. It
 * covers car number, material, length, kind and port names, a position, product and user ids, a
 * spec line and a refresh note.
 */
package com.garvavan.woodpersons.bean;

public class SearchBean {

    private String carnum;
    private String stuffname;
    private String lenname;
    private String kindname;
    private String portname;
    private String position;
    /**
     * productid and userid are ints that default to 0 when unset.
     */
    private int productid;
    /**
     * spec is a single String here, unlike ProductInfoRsp, which keeps spec as a List of SpecBean.
     */
    private String spec;
    /**
     * refreshinfo is text passed through unchanged; nothing here builds or formats it.
     */
    private String refreshinfo;
    private int userid;

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getStuffname() {
        return stuffname;
    }

    public void setStuffname(String stuffname) {
        this.stuffname = stuffname;
    }

    public String getLenname() {
        return lenname;
    }

    public void setLenname(String lenname) {
        this.lenname = lenname;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public String getPortname() {
        return portname;
    }

    public void setPortname(String portname) {
        this.portname = portname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getRefreshinfo() {
        return refreshinfo;
    }

    public void setRefreshinfo(String refreshinfo) {
        this.refreshinfo = refreshinfo;
    }
}
