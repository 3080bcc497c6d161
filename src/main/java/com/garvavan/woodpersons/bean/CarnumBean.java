/*
 * Holds one wagon row for a list: plate number, short phone, product fields (kind, length,
 * material, spec), refresh time, a position-update flag and a visibility int. Each constructor
 * fills one field. The string constructor sets only the plate number. The boolean constructor sets
 * only the line flag, so every string on that row stays null. getSpec falls back to the kind name,
 * so a caller that reads the spec still gets a label whenever the spec is missing.
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

public class CarnumBean {
    private String brandname;
    private String kindname;//品名
    /**
     * Starts false. Only the boolean constructor or setShowLine can make it true.
     */
    private boolean isShowLine = false;
    private int productid;
    private String lenname; //长度
    private String stuffname;//材质
    private String spec;
    private int posupdatesign;// 位置是否更新过
    private String refreshtime;//刷新时间
    private String carnum;//车牌号
    private String shortphone;//短号码
    /**
     * Starts at 1 under both constructors, and only setVisible changes it.
     */
    private int visible = 1;

    public CarnumBean(String carnum) {
        this.carnum = carnum;
    }

    /**
     * Leaves carnum, spec and kindname null, so getSpec on such a row returns null.
     */
    public CarnumBean(boolean showLine) {
        isShowLine = showLine;
    }

    public String getBrandname() {
        return brandname;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public String getLenname() {
        return lenname;
    }

    public void setLenname(String lenname) {
        this.lenname = lenname;
    }

    public String getStuffname() {
        return stuffname;
    }

    public void setStuffname(String stuffname) {
        this.stuffname = stuffname;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getShortphone() {
        return shortphone;
    }

    public void setShortphone(String shortphone) {
        this.shortphone = shortphone;
    }


    // 无规格时退回品名
    public String getSpec() {
        // TextUtils.isEmpty treats null and "" the same. For example, spec "" with kindname "pine"
        // returns "pine", and spec "2x4" returns "2x4".
        if (TextUtils.isEmpty(spec)) {
            return kindname;
        }
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getPosupdatesign() {
        return posupdatesign;
    }

    public void setPosupdatesign(int posupdatesign) {
        this.posupdatesign = posupdatesign;
    }

    public String getRefreshtime() {
        return refreshtime;
    }

    public void setRefreshtime(String refreshtime) {
        this.refreshtime = refreshtime;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

}
