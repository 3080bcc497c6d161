/*
 * Collects the fields of a purchase request and turns them into JSON text by hand. Callers fill
 * the fields through setters, then call toReqString or toEditReqString. The two methods write the
 * same keys, except that toEditReqString also writes buyid and places buystatus before rsstype.
 * kindname, stuffname and timbername have accessors but are written by neither method.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

/**
 * Description :新增or编辑求购记录请求bean
 */
public class SpecBeanReq implements Serializable {

    private int buyid;//采购记录id (修改时需要,新增不需要传)
    private int portid;//码头id
    private int rsstype;//1：新增采购/2：修改
    private String content; //采购要求
    private String buyposition;//收购地点
    private String refcapacity;//参考运力
    private String price;//价格
    private String contact;//联系人
    private String contactphone;//联系人电话

    /**
     * productlength is sent quoted as a string, while kindid, stuffid and timberid go out as bare
     * numbers.
     */
    private String productlength;
    private int kindid;
    private String kindname;
    private int stuffid;
    private String stuffname;
    private String wide;//宽度
    /**
     * The Max fields are written as their own keys next to wide, thinckness and diameterlen, and
     * both values of each pair are quoted strings.
     */
    private String wideMax;//宽度
    private String thinckness;//厚度
    private String thincknessMax;//厚度
    private int timberid;
    private String timbername;
    private String diameterlen;//直径
    private String diameterlenMax;//直径
    private String brandname;
    private String gradename;
    /**
     * Defaults to 0 and is written as a bare number by both request builders.
     */
    private int buystatus;

    public int getBuystatus() {
        return buystatus;
    }

    public void setBuystatus(int buystatus) {
        this.buystatus = buystatus;
    }

    public int getBuyid() {
        return buyid;
    }

    public void setBuyid(int buyid) {
        this.buyid = buyid;
    }

    public int getPortid() {
        return portid;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }

    public int getRsstype() {
        return rsstype;
    }

    public void setRsstype(int rsstype) {
        this.rsstype = rsstype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBuyposition() {
        return buyposition;
    }

    public void setBuyposition(String buyposition) {
        this.buyposition = buyposition;
    }

    public String getRefcapacity() {
        return refcapacity;
    }

    public void setRefcapacity(String refcapacity) {
        this.refcapacity = refcapacity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getProductlength() {
        return productlength;
    }

    public void setProductlength(String productlength) {
        this.productlength = productlength;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public int getStuffid() {
        return stuffid;
    }

    public void setStuffid(int stuffid) {
        this.stuffid = stuffid;
    }

    public String getStuffname() {
        return stuffname;
    }

    public void setStuffname(String stuffname) {
        this.stuffname = stuffname;
    }

    public String getWide() {
        return wide;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }

    public String getWideMax() {
        return wideMax;
    }

    public void setWideMax(String wideMax) {
        this.wideMax = wideMax;
    }

    public String getThinckness() {
        return thinckness;
    }

    public void setThinckness(String thinckness) {
        this.thinckness = thinckness;
    }

    public String getThincknessMax() {
        return thincknessMax;
    }

    public void setThincknessMax(String thincknessMax) {
        this.thincknessMax = thincknessMax;
    }

    public int getTimberid() {
        return timberid;
    }

    public void setTimberid(int timberid) {
        this.timberid = timberid;
    }

    public String getTimbername() {
        return timbername;
    }

    public void setTimbername(String timbername) {
        this.timbername = timbername;
    }

    public String getDiameterlen() {
        return diameterlen;
    }

    public void setDiameterlen(String diameterlen) {
        this.diameterlen = diameterlen;
    }

    public String getDiameterlenMax() {
        return diameterlenMax;
    }

    public void setDiameterlenMax(String diameterlenMax) {
        this.diameterlenMax = diameterlenMax;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    /**
     * String fields are wrapped in double quotes and concatenated as they are, with no escaping or
     * null handling. A null content gives "content":"null", and any double quote or backslash
     * inside a value must already be escaped by the caller for the result to parse as JSON. Ints
     * are written unquoted: with buyid 12, portid 3 and buystatus 0 the text begins { "buyid":12,
     * "portid":3, "buystatus":0.
     */
    public String toEditReqString() {
        return "{" +
                " \"buyid\":" + buyid +
                ", \"portid\":" + portid +
                ", \"buystatus\":" + buystatus +
                ", \"rsstype\":" + rsstype +
                ", \"content\":\"" + content + '\"' +
                ", \"buyposition\":\"" + buyposition + '\"' +
                ", \"refcapacity\":\"" + refcapacity + '\"' +
                ", \"price\":\"" + price + '\"' +
                ", \"contact\":\"" + contact + '\"' +
                ", \"contactphone\":\"" + contactphone + '\"' +
                ", \"productlength\":\"" + productlength + '\"' +
                ", \"kindid\":" + kindid +
                ", \"stuffid\":" + stuffid +
                ", \"wide\":\"" + wide + '\"' +
                ", \"wideMax\":\"" + wideMax + '\"' +
                ", \"thinckness\":\"" + thinckness + '\"' +
                ", \"thincknessMax\":\"" + thincknessMax + '\"' +
                ", \"timberid\":" + timberid +
                ", \"diameterlen\":\"" + diameterlen + '\"' +
                ", \"diameterlenMax\":\"" + diameterlenMax + '\"' +
                ", \"brandname\":\"" + brandname + '\"' +
                ", \"gradename\":\"" + gradename + '\"' +
                '}';
    }

    /**
     * Same keys and quoting rules as toEditReqString, without buyid and with buystatus after
     * rsstype. With portid 3, rsstype 1 and buystatus 0 the text begins { "portid":3, "rsstype":1,
     * "buystatus":0, and a field left unset still appears as "null" inside quotes, or as 0 for the
     * int fields.
     */
    public String toReqString() {
        return "{" +
                " \"portid\":" + portid +
                ", \"rsstype\":" + rsstype +
                ", \"buystatus\":" + buystatus +
                ", \"content\":\"" + content + '\"' +
                ", \"buyposition\":\"" + buyposition + '\"' +
                ", \"refcapacity\":\"" + refcapacity + '\"' +
                ", \"price\":\"" + price + '\"' +
                ", \"contact\":\"" + contact + '\"' +
                ", \"contactphone\":\"" + contactphone + '\"' +
                ", \"productlength\":\"" + productlength + '\"' +
                ", \"kindid\":" + kindid +
                ", \"stuffid\":" + stuffid +
                ", \"wide\":\"" + wide + '\"' +
                ", \"wideMax\":\"" + wideMax + '\"' +
                ", \"thinckness\":\"" + thinckness + '\"' +
                ", \"thincknessMax\":\"" + thincknessMax + '\"' +
                ", \"timberid\":" + timberid +
                ", \"diameterlen\":\"" + diameterlen + '\"' +
                ", \"diameterlenMax\":\"" + diameterlenMax + '\"' +
                ", \"brandname\":\"" + brandname + '\"' +
                ", \"gradename\":\"" + gradename + '\"' +
                '}';
    }
}
