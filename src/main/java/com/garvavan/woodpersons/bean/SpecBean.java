/*
 * Holds one specification row of a record detail and implements Serializable. The @SerializedName
 * annotation maps the JSON key "id" to specid for Gson, and the other fields use their own names
 * as keys. Besides the spec data it carries client-side editing state: sortid, isedit,
 * productspecid, isnewdata, rssType (defaulting to 2), the changdata map and ischeck. The four
 * constructors each fill a different subset of fields. Several getters turn null or empty text
 * into "" so they never return null, while toString and toKindString print the raw fields.
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Description :记录详情规格表
 */
public class SpecBean implements Serializable {

    /**
     * 店铺规格字段
     * 厚度、宽度、直径、品牌【品牌名字、品牌等级id、品牌等级名字】
     *
     */

    @SerializedName("id")
    private int specid;
    private String speccount;
    private String usetime;
    private String spectypename;
    private int spectype;
    private String kindname;
    private String display;
    private String stuffname;
    private String lenname;
    private String productlen;
    private String productlength;
    private String spec;
    private int kindid;
    private int stuffid;
    private int lenid;
    private String carnum;
    private String wide;//宽度
    private String thinckness;//厚度
    private int timberid;
    private String timbername;
    private String diameterlen;//直径

    private String thincknessmin;
    private String thincknessmax;
    private String widthmin;
    private String widthmax;
    private String diametermin;
    private String diametermax;

    private int brandid;
    private String brandname;
    private String brandimage;

    private int brandgradeid;
    private String gradename;

    /**
     * No constructor assigns this, so it starts at 0 in every case and only setSortid changes it.
     */
    private int sortid = 0;//数据排序id
    private boolean isedit = false;//是否编辑过
    /**
     * Separate from specid, which receives the JSON "id". No constructor sets it, so it stays 0
     * until setProductspecid is called.
     */
    private int productspecid;//服务器返回id(编辑时更新时使用)
    private boolean isnewdata = false;//是否是新增规格数据
    /**
     * Initialized to 2 at declaration, so the no-arg constructor and the kind/stuff constructor
     * leave it at 2. Only the other two constructors or setRssType change it.
     */
    private int rssType = 2;//发布记录行为（1：新发/2：编辑）
    /**
     * Stays null unless setChangdata is called. Because the class is Serializable, Java
     * serialization of a SpecBean throws NotSerializableException if this map or any value in it
     * is not serializable.
     */
    private Map<String, Object> changdata = null;//规格信息储存

    private boolean ischeck = false;//是否选中
    private String contact;//店铺联系人
    private String phone;//店铺联系电话

    public SpecBean() {
    }

    /**
     * Sets only the record action and carnum and leaves every spec field at its default. For
     * example, new SpecBean(1, c) yields rssType 1 with all size fields null.
     */
    public SpecBean(int rssType, String carnum) {
        this.rssType = rssType;
        this.carnum = carnum;
    }

    /**
     * Fills the kind, stuff and length names plus the kind and stuff ids. lenid, rssType and the
     * size fields keep their defaults of 0, 2 and null.
     */
    public SpecBean(int kindid, String kindname, int stuffid, String stuffname, String lenname, String productlength) {
        this.kindname = kindname;
        this.stuffname = stuffname;
        this.lenname = lenname;
        this.productlength = productlength;
        this.kindid = kindid;
        this.stuffid = stuffid;
    }

    //店铺入住时需要的实体类
    public SpecBean(int rssType, String contact, String phone) {
        // rssType comes from the caller here, and no spec field is set.
        this.rssType = rssType;
        this.contact = contact;
        this.phone = phone;
    }

    public String getThincknessmin() {
        // The min/max range getters return the stored text as is, null included, unlike
        // getThinckness, which substitutes "".
        return thincknessmin;
    }

    public void setThincknessmin(String thincknessmin) {
        this.thincknessmin = thincknessmin;
    }

    public String getThincknessmax() {
        return thincknessmax;
    }

    public void setThincknessmax(String thincknessmax) {
        this.thincknessmax = thincknessmax;
    }

    public String getWidthmin() {
        return widthmin;
    }

    public void setWidthmin(String widthmin) {
        this.widthmin = widthmin;
    }

    public String getWidthmax() {
        return widthmax;
    }

    public void setWidthmax(String widthmax) {
        this.widthmax = widthmax;
    }

    public String getDiametermin() {
        return diametermin;
    }

    public void setDiametermin(String diametermin) {
        this.diametermin = diametermin;
    }

    public String getDiametermax() {
        return diametermax;
    }

    public void setDiametermax(String diametermax) {
        this.diametermax = diametermax;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public int getRssType() {
        return rssType;
    }

    public void setRssType(int rssType) {
        this.rssType = rssType;
    }

    public Map<String, Object> getChangdata() {
        return changdata;
    }

    public void setChangdata(Map<String, Object> changdata) {
        this.changdata = changdata;
    }

    public boolean isIsnewdata() {
        return isnewdata;
    }

    public void setIsnewdata(boolean isnewdata) {
        this.isnewdata = isnewdata;
    }

    public int getProductspecid() {
        return productspecid;
    }

    public void setProductspecid(int productspecid) {
        this.productspecid = productspecid;
    }

    public boolean isIsedit() {
        return isedit;
    }

    public void setIsedit(boolean isedit) {
        this.isedit = isedit;
    }

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getSpecid() {
        // Holds the value read from the JSON key "id", not from a key named specid.
        return specid;
    }

    public void setSpecid(int specid) {
        this.specid = specid;
    }

    public String getSpeccount() {
        return speccount;
    }

    public void setSpeccount(String speccount) {
        this.speccount = speccount;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public String getSpectypename() {
        return spectypename;
    }

    public void setSpectypename(String spectypename) {
        this.spectypename = spectypename;
    }

    public int getSpectype() {
        return spectype;
    }

    public void setSpectype(int spectype) {
        this.spectype = spectype;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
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

    public String getProductlen() {
        // TextUtils.isEmpty covers both null and "", so this returns "" in either case and
        // otherwise the stored text unchanged. The getters for productlength, wide, thinckness,
        // diameterlen, brandname and gradename follow the same rule.
        return TextUtils.isEmpty(productlen) ? "" : productlen;
    }

    public String getProductlength() {
        return TextUtils.isEmpty(productlength) ? "" : productlength;
    }

    public void setProductlength(String productlength) {
        this.productlength = productlength;
    }

    /**
     * Stores the value as given, null included; the null-to-empty conversion happens only in
     * getProductlen.
     */
    public void setProductlen(String productlen) {
        this.productlen = productlen;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public int getStuffid() {
        return stuffid;
    }

    public void setStuffid(int stuffid) {
        this.stuffid = stuffid;
    }

    public int getLenid() {
        return lenid;
    }

    public void setLenid(int lenid) {
        this.lenid = lenid;
    }

    public String getWide() {
        return TextUtils.isEmpty(wide) ? "" : wide;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }

    public String getThinckness() {
        return TextUtils.isEmpty(thinckness) ? "" : thinckness;
    }

    public void setThinckness(String thinckness) {
        this.thinckness = thinckness;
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
        return TextUtils.isEmpty(diameterlen) ? "" : diameterlen;
    }

    public void setDiameterlen(String diameterlen) {
        this.diameterlen = diameterlen;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return TextUtils.isEmpty(brandname) ? "" : brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getBrandimage() {
        return brandimage;
    }

    public void setBrandimage(String brandimage) {
        this.brandimage = brandimage;
    }

    public int getBrandgradeid() {
        return brandgradeid;
    }

    public void setBrandgradeid(int brandgradeid) {
        this.brandgradeid = brandgradeid;
    }

    public String getGradename() {
        return TextUtils.isEmpty(gradename) ? "" : gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    /**
     * Prints the raw fields that identify a kind selection: product length, the kind, stuff and
     * timber ids, and the diameter range. A never-set productlength therefore appears as
     * productlength='null' rather than the "" that getProductlength returns.
     */
    public String toKindString() {
        return "{" +
                "productlength='" + productlength + '\'' +
                ", kindid=" + kindid +
                ", stuffid=" + stuffid +
                ", timberid=" + timberid +
                ", diametermin='" + diametermin + '\'' +
                ", diametermax='" + diametermax + '\'' +
                '}';
    }

    /**
     * Prints most fields from their raw values, so unset strings show as null, and changdata is
     * printed through the map's own toString. carnum, rssType, contact, phone and the six min/max
     * range fields are not included.
     */
    @Override
    public String toString() {
        return "SpecBean{" +
                "specid=" + specid +
                ", speccount='" + speccount + '\'' +
                ", usetime='" + usetime + '\'' +
                ", spectypename='" + spectypename + '\'' +
                ", spectype=" + spectype +
                ", kindname='" + kindname + '\'' +
                ", display='" + display + '\'' +
                ", stuffname='" + stuffname + '\'' +
                ", lenname='" + lenname + '\'' +
                ", productlen='" + productlen + '\'' +
                ", productlength='" + productlength + '\'' +
                ", spec='" + spec + '\'' +
                ", kindid=" + kindid +
                ", stuffid=" + stuffid +
                ", lenid=" + lenid +
                ", wide='" + wide + '\'' +
                ", thinckness='" + thinckness + '\'' +
                ", timberid=" + timberid +
                ", timbername='" + timbername + '\'' +
                ", diameterlen='" + diameterlen + '\'' +
                ", brandid=" + brandid +
                ", brandname='" + brandname + '\'' +
                ", brandimage='" + brandimage + '\'' +
                ", brandgradeid=" + brandgradeid +
                ", gradename='" + gradename + '\'' +
                ", sortid=" + sortid +
                ", isedit=" + isedit +
                ", productspecid=" + productspecid +
                ", isnewdata=" + isnewdata +
                ", changdata=" + changdata +
                ", ischeck=" + ischeck +
                '}';
    }

}
