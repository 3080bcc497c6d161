/*
 * Holds one user's business card and offers two kinds of getters over the same fields: raw
 * getters, and display getters (the ...Str and ...Name methods) that turn empty or placeholder
 * values into text ready to show. The display getters never change state, so they can be called in
 * any order once the setters or parsing have run. Empty always means what TextUtils.isEmpty
 * reports: null or a zero-length string.
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UserCardBean implements Serializable {
    /**
     * Starts at 2 in every instance made by either constructor and only changes through
     * setItemttype.
     */
    private int itemttype = 2;
    private int userid;
    private String username;
    private String phone;
    private String userpic;
    private String companyname;
    private String mainbusiness;
    private String cityname;
    private int cityid;
    private int viewcount;
    private String companyaddress;
    private String companyaddr;
    private String companylongitude;
    private String companylatitude;
    private int isfocus;// 是否关注
    private String distance;// 距离
    private int rank;// 用户当前排名
    private int isperfect;// 用户名片是否完善
    private int showrankmax;// 前台最大展示排名
    private int pid;
    private int edit_sign;// 用户编辑状态

    public UserCardBean() {
    }

    /**
     * Fills only the location fields; every other field keeps its Java default of 0 or null, and
     * itemttype stays 2.
     */
    public UserCardBean(String cityname, String companyaddress, String companyaddr, String companylongitude, String companylatitude) {
        this.cityname = cityname;
        this.companyaddress = companyaddress;
        this.companyaddr = companyaddr;
        this.companylongitude = companylongitude;
        this.companylatitude = companylatitude;
    }

    public int getItemttype() {
        return itemttype;
    }

    public void setItemttype(int itemttype) {
        this.itemttype = itemttype;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    /**
     * Falls back to username when companyname is null or "". For example, companyname "" and
     * username "abc" gives "abc". The result is null if both are unset.
     */
    public String getCompanynameStr() {
        if (TextUtils.isEmpty(companyname))
            return username;
        else return companyname;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    /**
     * Always puts the 主营: label in front, so an empty value still shows the label with 未填写 in
     * place of the value, never a blank.
     */
    public String getMainbusinessStr() {
        if (TextUtils.isEmpty(mainbusiness))
            return "主营:未填写";
        else return "主营:" + mainbusiness;
    }

    public String getMainbusiness() {
        return mainbusiness;
    }

    public void setMainbusiness(String mainbusiness) {
        this.mainbusiness = mainbusiness;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    /**
     * Unlike the main-business text, a present address comes back without a label; only the empty
     * case gets the 地址: prefix with its placeholder.
     */
    public String getCompanyaddressStr() {
        if (TextUtils.isEmpty(companyaddress))
            return "地址:未填写";
        else return companyaddress;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    /**
     * Prefers companyaddress and falls back to companyaddr, while getCompanyaddrName does the
     * reverse. When just one field is filled, both give that text; when both are filled, they
     * differ. Either can still return null or "" when the fallback field is empty too.
     */
    public String getCompanyaddressName() {
        if (TextUtils.isEmpty(companyaddress))
            return companyaddr;
        else return companyaddress;
    }

    public void setCompanyaddress(String companyaddress) {
        this.companyaddress = companyaddress;
    }

    public String getCompanyaddr() {
        return companyaddr;
    }

    public String getCompanyaddrName() {
        if (TextUtils.isEmpty(companyaddr))
            return companyaddress;
        else return companyaddr;
    }

    public void setCompanyaddr(String companyaddr) {
        this.companyaddr = companyaddr;
    }

    public String getCompanylongitude() {
        return companylongitude;
    }

    public void setCompanylongitude(String companylongitude) {
        this.companylongitude = companylongitude;
    }

    public String getCompanylatitude() {
        return companylatitude;
    }

    public void setCompanylatitude(String companylatitude) {
        this.companylatitude = companylatitude;
    }

    public int getViewcount() {
        return viewcount;
    }

    public void setViewcount(int viewcount) {
        this.viewcount = viewcount;
    }

    /**
     * Returns "" for a null or empty distance before the comparisons, which also keeps equals from
     * being called on null. The match is on exact text, so only the three spellings listed are
     * blanked; "9999999.000" would pass through unchanged.
     */
    public String getDistanceStr() {
        if (TextUtils.isEmpty(distance))
            return "";
        // these values mean the distance is unknown
        if (distance.equals("9999999") || distance.equals("9999999.00") || distance.equals("9999999.0")) {
            return "";
        } else {
            return distance;
        }
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * A rank of 15 gives the ranking sentence ending in ":15", while 0 or any negative rank gives
     * the prompt to complete the card. showrankmax is not consulted.
     */
    public String getRankShowForList() {
        if (rank > 0) {
            return "您当前的全国排名为:" + rank;
        } else return "暂无排名信息,需要您完善名片信息";
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getIsperfect() {
        return isperfect;
    }

    public void setIsperfect(int isperfect) {
        this.isperfect = isperfect;
    }

    public int getShowrankmax() {
        return showrankmax;
    }

    public int getIsfocus() {
        return isfocus;
    }

    public void setIsfocus(int isfocus) {
        this.isfocus = isfocus;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getEdit_sign() {
        return edit_sign;
    }

    public void setEdit_sign(int edit_sign) {
        this.edit_sign = edit_sign;
    }
}
