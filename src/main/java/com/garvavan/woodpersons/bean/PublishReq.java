/*
 * Collects the fields of a publish request as one object: car number, image name, key, price, port
 * and train ids, dump position, contact and two phones, content, a type code, and product and
 * store ids. Getters for the text fields turn null or empty into "". The exceptions are imgname,
 * cdkey and price, which are returned as stored and may be null.
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PublishReq implements Serializable {
    private String carnum;
    private String imgname;
    private String cdkey;
    /**
     * price is a String, so it is passed on exactly as entered, with no numeric parsing or
     * rounding.
     */
    private String price;
    private int portid;
    private int trainid;
    private String dumpposition;
    private String contact;
    private String contactphone1;
    private String contactphone2;
    private String content;
    private int rsstype;
    /**
     * productid and storeid start at 0 explicitly, so a request built without setting them carries
     * 0 for both.
     */
    private int productid = 0;
    private int storeid = 0;

    public int getStoreid() {
        return storeid;
    }

    public void setStoreid(int storeid) {
        this.storeid = storeid;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getTrainid() {
        return trainid;
    }

    public void setTrainid(int trainid) {
        this.trainid = trainid;
    }

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public String getCdkey() {
        return cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public String getContent() {
        return TextUtils.isEmpty(content)?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getCarnum() {
        return TextUtils.isEmpty(carnum)?"":carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPortid() {
        return portid;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }

    public String getDumpposition() {
        return TextUtils.isEmpty(dumpposition)?"":dumpposition;
    }

    public void setDumpposition(String dumpposition) {
        this.dumpposition = dumpposition;
    }

    public String getContact() {
        return TextUtils.isEmpty(contact)?"":contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactphone1() {
        return TextUtils.isEmpty(contactphone1)?"":contactphone1;
    }

    public void setContactphone1(String contactphone1) {
        this.contactphone1 = contactphone1;
    }

    /**
     * Follows the same rule as contactphone1: an unset second phone reads as "", so a caller
     * cannot tell unset from empty.
     */
    public String getContactphone2() {
        return TextUtils.isEmpty(contactphone2)?"":contactphone2;
    }

    public void setContactphone2(String contactphone2) {
        this.contactphone2 = contactphone2;
    }

    public int getRsstype() {
        return rsstype;
    }

    public void setRsstype(int rsstype) {
        this.rsstype = rsstype;
    }

    /**
     * Prints the raw fields, so unset strings show as null. It omits storeid even though productid
     * is included.
     */
    @Override
    public String toString() {
        return "PublishReq{" +
                "carnum='" + carnum + '\'' +
                ", imgname='" + imgname + '\'' +
                ", cdkey='" + cdkey + '\'' +
                ", price='" + price + '\'' +
                ", portid=" + portid +
                ", trainid=" + trainid +
                ", dumpposition='" + dumpposition + '\'' +
                ", contact='" + contact + '\'' +
                ", contactphone1='" + contactphone1 + '\'' +
                ", contactphone2='" + contactphone2 + '\'' +
                ", content='" + content + '\'' +
                ", rsstype=" + rsstype +
                ", productid=" + productid +
                '}';
    }
}
