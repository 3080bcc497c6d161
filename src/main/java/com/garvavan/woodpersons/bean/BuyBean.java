/*
 * Serializable record of one buy entry: ids paired with display names for port, kind, stuff,
 * timber, brand, grade and status, plus contact details, price, publish and update times, and size
 * limits held as strings. Each pair, such as kindid and kindname, is stored separately, and
 * nothing here keeps the two in step. Getters return fields as stored, except the width, diameter,
 * diameter-max and thickness getters, which turn the text "0" into "". toString prints only a
 * short subset of the fields.
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Every field is an int or a String, so the whole object serializes without further work.
 */
public class BuyBean implements Serializable {

    private String updatetime;
    private String thincknessstr;
    private int comefrom;
    private int portid;
    private int buystatusid;
    private int msgid;
    /**
     * Read back through getDiameterlen, which blanks a stored "0"; the field itself keeps the "0".
     */
    private String diameterlen;
    private int userid;
    private String buystatus;
    /**
     * productlength and lenname are both text and independent; neither is filled from the other.
     */
    private String productlength;
    private int kindid;
    private int stuffid;
    private String lenname;
    private String wide;
    /**
     * Price is plain text; no parsing, rounding or range check happens in this class.
     */
    private String price;
    private String thinckness;
    private String contact;
    private String refcapacity;
    private String kindname;
    private String diameterlenstr;
    private String buyposition;
    /**
     * Upper width bound; its getter returns the stored text unchanged, "0" included.
     */
    private String wideMax;
    private String remark;
    private String gradename;
    /**
     * brandgradeid and gradename are set separately, so a grade name need not match the id.
     */
    private int brandgradeid;
    private String widestr;
    private String thincknessMax;
    private int brandid;
    private int rsstype;
    /**
     * Stored beside contactphone with no link between the two; setting one leaves the other as it
     * was.
     */
    private String phone_back;
    private String contactphone;
    private String brandname;
    private String timbername;
    /**
     * buyid and msgid are separate ints; nothing here relates them.
     */
    private int buyid;
    private String stuffname;
    private String publishtime;
    /**
     * isvip is an int, not a boolean, so any value set is returned as given.
     */
    private int isvip;
    private String portname;
    private String diameterlenMax;
    private int timberid;


    public int getBuyid() {
        return buyid;
    }

    public void setBuyid(int buyid) {
        this.buyid = buyid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getBuystatusid() {
        return buystatusid;
    }

    public void setBuystatusid(int buystatusid) {
        this.buystatusid = buystatusid;
    }

    public String getBuystatus() {
        return buystatus;
    }

    public void setBuystatus(String buystatus) {
        this.buystatus = buystatus;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getPortid() {
        return portid;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }

    public String getPortname() {
        return portname;
    }

    public void setPortname(String portname) {
        this.portname = portname;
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

    public String getProductlength() {
        return productlength;
    }

    public void setProductlength(String productlength) {
        this.productlength = productlength;
    }

    public String getLenname() {
        return lenname;
    }

    public void setLenname(String lenname) {
        this.lenname = lenname;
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

    public String getPhone_back() {
        return phone_back;
    }

    public void setPhone_back(String phone_back) {
        this.phone_back = phone_back;
    }

    public String getDiameterlenstr() {
        return diameterlenstr;
    }

    public void setDiameterlenstr(String diameterlenstr) {
        this.diameterlenstr = diameterlenstr;
    }

    /**
     * Returns "" only when wide is exactly "0". null and "" fail the non-empty test and are
     * returned as they are, and "00" or "0.0" come back as stored. For wide = "0" the result is
     * "", and for "12" it is "12".
     */
    public String getWide() {
        if (!TextUtils.isEmpty(wide)&&"0".equals(wide)){
            return  "";
        }
        return wide;
    }

    /**
     * Stores the text as given; a "0" stays in the field and is blanked only when read through
     * getWide.
     */
    public void setWide(String wide) {
        this.wide = wide;
    }

    /**
     * Unlike getWide there is no "0" check, so a stored "0" is returned as "0".
     */
    public String getWideMax() {
        return wideMax;
    }

    public void setWideMax(String wideMax) {
        this.wideMax = wideMax;
    }

    /**
     * Same rule as getWide: exactly "0" becomes "", and every other value, null included, is
     * returned as stored.
     */
    public String getDiameterlen() {
        if (!TextUtils.isEmpty(diameterlen)&&"0".equals(diameterlen)){
            return  "";
        }
        return diameterlen;
    }

    public void setDiameterlen(String diameterlen) {
        this.diameterlen = diameterlen;
    }

    /**
     * The only upper bound whose getter blanks "0"; getWideMax and getThincknessMax do not.
     */
    public String getDiameterlenMax() {
        if (!TextUtils.isEmpty(diameterlenMax)&&"0".equals(diameterlenMax)){
            return  "";
        }
        return diameterlenMax;
    }

    public void setDiameterlenMax(String diameterlenMax) {
        this.diameterlenMax = diameterlenMax;
    }

    /**
     * Exactly "0" reads as "", so a caller cannot tell a stored "0" from a stored "" through this
     * getter.
     */
    public String getThinckness() {
        if (!TextUtils.isEmpty(thinckness)&&"0".equals(thinckness)){
            return  "";
        }
        return thinckness;
    }

    public void setThinckness(String thinckness) {
        this.thinckness = thinckness;
    }

    /**
     * Returns the raw value, so "0" comes back unchanged here even though getThinckness blanks it.
     */
    public String getThincknessMax() {
        return thincknessMax;
    }

    public void setThincknessMax(String thincknessMax) {
        this.thincknessMax = thincknessMax;
    }

    public String getWidestr() {
        return widestr;
    }

    public void setWidestr(String widestr) {
        this.widestr = widestr;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getBrandgradeid() {
        return brandgradeid;
    }

    public void setBrandgradeid(int brandgradeid) {
        this.brandgradeid = brandgradeid;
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

    public String getBuyposition() {
        return buyposition;
    }

    public void setBuyposition(String buyposition) {
        this.buyposition = buyposition;
    }

    public String getThincknessstr() {
        return thincknessstr;
    }

    public void setThincknessstr(String thincknessstr) {
        this.thincknessstr = thincknessstr;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRefcapacity() {
        return refcapacity;
    }

    public void setRefcapacity(String refcapacity) {
        this.refcapacity = refcapacity;
    }

    public int getRsstype() {
        return rsstype;
    }

    public void setRsstype(int rsstype) {
        this.rsstype = rsstype;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }


    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public int getComefrom() {
        return comefrom;
    }

    public void setComefrom(int comefrom) {
        this.comefrom = comefrom;
    }

    public String getTable_type() {
        return table_type;
    }

    public void setTable_type(String table_type) {
        this.table_type = table_type;
    }

    /**
     * Declared below the methods that use them; Java lets methods refer to fields regardless of
     * position, so these behave like the fields above.
     */
    private String table_type;
    private String content;


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Text field with no link to updatetime or publishtime; each is set on its own.
     */
    private String refreshtimeinfo;

    public String getRefreshtimeinfo() {
        return refreshtimeinfo;
    }

    public void setRefreshtimeinfo(String refreshtimeinfo) {
        this.refreshtimeinfo = refreshtimeinfo;
    }

    /**
     * Prints only portid, kindid, stuffid, productlength, timberid, contact and contactphone;
     * every other field, buyid included, is left out.
     */
    @Override
    public String toString() {
        return "BuyBean{" +
                "portid=" + portid +
                ", kindid=" + kindid +
                ", stuffid=" + stuffid +
                ", productlength='" + productlength + '\'' +
                ", timberid=" + timberid +
                ", contact='" + contact + '\'' +
                ", contactphone='" + contactphone + '\'' +
                '}';
    }
}
