/*
 * Holds one spec line of a measurement. It has counts of pieces and bundles, dimensions, prices,
 * and id and name pairs for kind, material, timber type and brand grade. Counts and dimensions are
 * ints, while length, capacity and prices are strings. No method here computes or checks one value
 * from another.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

/**
 * 测尺规格列表
 * */
public class MeasureSpecBean implements Serializable {
    /**
     * Has a getter but no setter, so it keeps the value it was filled with.
     */
    private int scalespecid;//测尺规格id
    /**
     * num, packpernum and packagenum are stored independently; setting one leaves the other two as
     * they were.
     */
    private int num;//根树
    private int packpernum;//每捆根数
    private int packagenum;//捆树
    /**
     * Capacity and both prices are strings, so totals need parsing first; nothing here derives
     * total_price from single_price.
     */
    private String capacity;//容积
    private String single_price;//单价
    private String total_price;//总价


    /**
     * len is a string while diameterlen, thinckness and wide are ints, so they need different
     * handling when compared or summed.
     */
    private String len;//长度
    private int diameterlen;//径宽 胸径
    private int thinckness;//厚度
    private int wide;//宽
    private String spec;//规格

    /**
     * Each id below has a name next to it. Ids and names are set separately, so changing an id
     * does not update its name.
     */
    private int kindid;//类型id
    private String kindname;//类型名称

    private int stuffid;//材质
    private String stuffname;

    private int timberid;//木材类型
    private String timbername;

    /**
     * This one id covers both gradename and brandname.
     */
    private int brandgradeid;//品牌等级
    private String gradename;
    private String brandname;

    public int getScalespecid() {
        return scalespecid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPackpernum() {
        return packpernum;
    }

    public void setPackpernum(int packpernum) {
        this.packpernum = packpernum;
    }

    public int getPackagenum() {
        return packagenum;
    }

    public void setPackagenum(int packagenum) {
        this.packagenum = packagenum;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getSingle_price() {
        return single_price;
    }

    public void setSingle_price(String single_price) {
        this.single_price = single_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public int getDiameterlen() {
        return diameterlen;
    }

    public void setDiameterlen(int diameterlen) {
        this.diameterlen = diameterlen;
    }

    public int getThinckness() {
        return thinckness;
    }

    public void setThinckness(int thinckness) {
        this.thinckness = thinckness;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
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

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public int getBrandgradeid() {
        return brandgradeid;
    }

    public void setBrandgradeid(int brandgradeid) {
        this.brandgradeid = brandgradeid;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
