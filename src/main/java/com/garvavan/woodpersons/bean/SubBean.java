/*
 * Carries one subscription entry read from JSON and offers getters only, with no setters, so its
 * values arrive through Gson's reflective field mapping. Several fields take their values from
 * differently named JSON keys (portid, portname, lens, pid). The min/max range getters turn both
 * an empty value and the literal "0" into an empty string, so an unset bound shows as blank
 * instead of a zero. The other getters return the stored value unchanged, null included.
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubBean implements Serializable {

    /**
     * The JSON keys portid and portname land in String fields here, so the port id is text in this
     * class while other beans hold it as an int.
     */
    @SerializedName("portid")
    private String portidstr;
    @SerializedName("portname")
    private String portnamestr;
    private int kindid;
    private int stuffid;
    private String stuffname;
    private String kindname;
    private String lenmin;
    private String lenmax;
    @SerializedName("thincknessMin")
    private String thincknessMin;
    @SerializedName("thincknessMax")
    private String thincknessMax;
    @SerializedName("widthMin")
    private String widthMin;
    @SerializedName("widthMax")
    private String widthMax;
    @SerializedName("diameterMin")
    private String diameterMin;
    @SerializedName("diameterMax")
    private String diameterMax;
    private int rssType;
    private String rsstype_chs;
    private int rsstype_sign;

    /**
     * Filled from the JSON key "lens"; getLenname returns it unchanged, without the blank-for-zero
     * rule the range getters apply.
     */
    @SerializedName("lens")
    private String lenname;

    private String endDate;
    /**
     * Gson fills this from the JSON key "pid"; a JSON "id" key is not mapped to it.
     */
    @SerializedName("pid")
    private int id;//订阅ID
    private String carnum;
    private String thinckness;//厚度

    private String startDate;
    private String width;
    private String username;

    public String getHostphone() {
        return hostphone;
    }

    private String hostphone;

    public String getStartDate() {
        return startDate;
    }

    public String getCarnum() {
        return carnum;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getPortidstr() {
        return portidstr;
    }

    public String getPortnamestr() {
        return portnamestr;
    }

    public int getKindid() {
        return kindid;
    }

    public String getKindname() {
        return kindname;
    }

    public int getStuffid() {
        return stuffid;
    }

    public String getStuffname() {
        return stuffname;
    }

    public String getLenmin() {
        // Only the exact text "0" counts as unset, and null or "" do too; "0.0" or " 0" come back
        // as they are. Example: lenmin "0" gives "", lenmin "6" gives "6". The seven other range
        // getters below use the same rule.
        if (TextUtils.isEmpty(lenmin) || "0".equals(lenmin)) return "";
        return lenmin;
    }

    public String getLenmax() {
        if (TextUtils.isEmpty(lenmax) || "0".equals(lenmax)) return "";
        return lenmax;
    }

    public String getThincknessMin() {
        if (TextUtils.isEmpty(thincknessMin) || "0".equals(thincknessMin))
            return "";
        return thincknessMin;
    }

    public String getThincknessMax() {
        if (TextUtils.isEmpty(thincknessMax) || "0".equals(thincknessMax))
            return "";
        return thincknessMax;
    }

    public String getWidthMin() {
        if (TextUtils.isEmpty(widthMin) || "0".equals(widthMin)) return "";
        return widthMin;
    }

    public String getWidthMax() {
        if (TextUtils.isEmpty(widthMax) || "0".equals(widthMax)) return "";
        return widthMax;
    }

    public String getDiameterMin() {
        if (TextUtils.isEmpty(diameterMin) || "0".equals(diameterMin))
            return "";
        return diameterMin;
    }

    public String getDiameterMax() {
        if (TextUtils.isEmpty(diameterMax) || "0".equals(diameterMax))
            return "";
        return diameterMax;
    }

    public int getRssType() {
        return rssType;
    }

    public String getLenname() {
        return lenname;
    }

    public String getThinckness() {
        return thinckness;
    }

    public String getWidth() {
        return width;
    }


    public String getRsstype_chs() {
        return rsstype_chs;
    }

    public int getRsstype_sign() {
        return rsstype_sign;
    }

    public String getUsername() {
        return username;
    }
}
