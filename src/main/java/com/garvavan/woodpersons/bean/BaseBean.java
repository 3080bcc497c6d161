/*
 * Serializable selectable item with an int dataid, a dataname and the optional id, display_name,
 * keyvalue and thirdid, plus an isselected flag that starts false. The two constructors fill
 * different fields, and each later setter changes only the field it names.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private int dataid;
    private int id;
    private String display_name;
    private String dataname;
    private String keyvalue;
    private boolean isselected = false;
    private int thirdid = 0;

    /**
     * Leaves id at 0 and display_name null; only dataid, thirdid and dataname are set.
     */
    public BaseBean(int dataid, int thirdid, String dataname) {
        this.dataid = dataid;
        this.thirdid = thirdid;
        this.dataname = dataname;
    }

    /**
     * Copies dataid into id and display_name into dataname, so new BaseBean(5, "x") returns 5 from
     * getId and "x" from getDataname.
     */
    public BaseBean(int dataid, String display_name) {
        this.dataid = dataid;
        this.id = dataid;
        this.display_name = display_name;
        this.dataname = display_name;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public int getId() {
        return id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public void setKeyvalue(String keyvalue) {
        this.keyvalue = keyvalue;
    }

    /**
     * Does not touch id, so on an object built as new BaseBean(5, "x"), a call to setDataid(7)
     * still leaves getId returning 5.
     */
    public void setDataid(int dataid) {
        this.dataid = dataid;
    }


    public void setDataname(String dataname) {
        this.dataname = dataname;
    }

    public int getThirdid() {
        return thirdid;
    }

    public void setThirdid(int thirdid) {
        this.thirdid = thirdid;
    }

    public int getDataid() {
        return dataid;
    }

    public String getDataname() {
        return dataname;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "dataid=" + dataid +
                ", dataname='" + dataname + '\'' +
                ", keyvalue='" + keyvalue + '\'' +
                ", isselected=" + isselected +
                ", thirdid=" + thirdid +
                '}';
    }
}
