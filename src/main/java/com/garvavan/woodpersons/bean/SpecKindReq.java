/*
 * Holds one specification record as a plain mutable bean: numeric ids for kind, stuff, length,
 * timber, brand, grade, sort order and spec type sit beside display names and free-text sizes.
 * Gson fills it from JSON by matching field names, except specid, which comes from the "id" key.
 * Every value goes through a getter/setter pair with no checks, so nulls and zeros pass straight
 * through. The class is Serializable and holds only primitives and Strings, so the whole object
 * can go through Java serialization as is.
 */
package com.garvavan.woodpersons.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecKindReq implements Serializable {
    private int kindid;
    private int stuffid;
    private int lenid;
    /**
     * Width and thickness are kept as Strings, not numbers, so whatever text the JSON or a caller
     * supplies is stored unparsed and any arithmetic needs parsing first.
     */
    private String wide;
    private String thinckness;
    private int timberid;
    private String diameterlen;

    /**
     * Gson reads this from the JSON key "id" only; a payload that sends "specid" instead leaves
     * this field at 0.
     */
    @SerializedName(value = "id")
    private int specid;
    private String speccount;
    private String usetime;
    private int sortid;
    private String timbername;
    private String display;
    private int spectype;

    private String kindname;
    private String stuffname;
    private String lenname;
    private String productlen;
    private String spec;
    private String spectypename;

    /**
     * sortid is the only int here whose accessors sit beside the field block; like the others it
     * is a plain read and write with no range check.
     */
    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    private int brandid;
    private String brandname;
    private String brandimage;
    private int brandgradeid;
    private String gradename;

    /**
     * Starts false on every new instance, because the implicit no-argument constructor runs this
     * initializer before Gson overwrites fields. The value stays false unless the JSON carries an
     * "ischeck" key or setIscheck is called.
     */
    private boolean ischeck = false;


    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getSpecid() {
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
        return productlen;
    }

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
        return wide;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }

    public String getThinckness() {
        return thinckness;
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
        return diameterlen;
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
        return brandname;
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
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    /**
     * Delegates to Object.toString, so the text is the class name and hash code, not any field
     * values; print fields one by one when debugging.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
