/*
 * Holds one product's details as read from a response: contact and phones, a type code, car
 * number, port, dump position, a spec list, a key, picture and video entries, and store fields.
 * Most String getters pass through TextUtils.isEmpty and return "" for a null or empty field, so
 * callers can put them straight into text views. store_name and the three lists are returned as
 * stored and may be null.
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductInfoRsp implements Serializable {

    private int productid;
    private String contact;
    private String contactphone;
    private String phone_back;
    private int rsstype;
    private String content;
    private String carnum;
    private int portid;
    private String portname;
    private String dumpposition;
    private List<SpecBean> spec;
    private String cdkey;
    /**
     * Gson fills this field from the JSON key picvideodata rather than from the field name.
     */
    @SerializedName("picvideodata")
    private List<HomeMsgBean.PicVideoBean> picVideoBeanList;
    //仓库id  仓库名称  仓库地址  store_name    storelist
    private String store_name;
    /**
     * store_position_id stays 0 when the response carries no value for it.
     */
    private int store_position_id;
    private List<AllPositionBean> storelist;

    public int getStore_position_id() {
        return store_position_id;
    }

    public void setStore_position_id(int store_position_id) {
        this.store_position_id = store_position_id;
    }

    /**
     * Unlike most String getters here, this one has no empty-check and can return null.
     */
    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<AllPositionBean> getStorelist() {
        return storelist;
    }

    public void setStorelist(List<AllPositionBean> storelist) {
        this.storelist = storelist;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a null contact comes back as "" while
     * "abc" comes back unchanged.
     */
    public String getContact() {
        return TextUtils.isEmpty(contact)?"":contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactphone() {
        return TextUtils.isEmpty(contactphone)?"":contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getPhone_back() {
        return TextUtils.isEmpty(phone_back)?"":phone_back;
    }

    public void setPhone_back(String phone_back) {
        this.phone_back = phone_back;
    }

    public int getRsstype() {
        return rsstype;
    }

    public void setRsstype(int rsstype) {
        this.rsstype = rsstype;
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

    public int getPortid() {
        return portid;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }

    public String getPortname() {
        return TextUtils.isEmpty(portname)?"":portname;
    }

    public void setPortname(String portname) {
        this.portname = portname;
    }

    public String getDumpposition() {
        return TextUtils.isEmpty(dumpposition)?"":dumpposition;
    }

    public void setDumpposition(String dumpposition) {
        this.dumpposition = dumpposition;
    }

    public String getCdkey() {
        return TextUtils.isEmpty(cdkey)?"":cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this object; it is
     * null if the response had no spec.
     */
    public List<SpecBean> getSpec() {
        return spec;
    }

    public void setSpec(List<SpecBean> spec) {
        this.spec = spec;
    }

    public List<HomeMsgBean.PicVideoBean> getPicVideoBeanList() {
        return picVideoBeanList;
    }

    public void setPicVideoBeanList(List<HomeMsgBean.PicVideoBean> picVideoBeanList) {
        this.picVideoBeanList = picVideoBeanList;
    }

    /**
     * Reads the raw fields, so a null contact prints as null here although getContact returns "".
     * The store fields are not included.
     */
    @Override
    public String toString() {
        return "ProductInfoRsp{" +
                "productid=" + productid +
                ", contact='" + contact + '\'' +
                ", contactphone='" + contactphone + '\'' +
                ", phone_back='" + phone_back + '\'' +
                ", rsstype=" + rsstype +
                ", content='" + content + '\'' +
                ", carnum='" + carnum + '\'' +
                ", portid=" + portid +
                ", portname='" + portname + '\'' +
                ", dumpposition='" + dumpposition + '\'' +
                ", spec=" + spec +
                ", picVideoBeanList=" + picVideoBeanList +
                '}';
    }
}
