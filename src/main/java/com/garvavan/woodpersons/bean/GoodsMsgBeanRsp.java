/*
 * Paged list response as Gson reads it: the entries come from the JSON key "data", alongside a row
 * count and the returned ids and refresh times.
 */
package com.garvavan.woodpersons.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsMsgBeanRsp {

    private int rtn_msgid;
    private int rtn_productid;
    private String rtn_msg_refreshtime;
    private String rtn_product_refreshtime;
    private int rowcount;
    /**
     * Without this annotation Gson would look for a key named list and leave the field null.
     */
    @SerializedName("data")
    private List<HomeMsgBean> list;



    public int getRtn_msgid() {
        return rtn_msgid;
    }

    public int getRtn_productid() {
        return rtn_productid;
    }

    public String getRtn_msg_refreshtime() {
        return rtn_msg_refreshtime;
    }


    public String getRtn_product_refreshtime() {
        return rtn_product_refreshtime;
    }


    public int getRowcount() {
        return rowcount;
    }

    public void setRowcount(int rowcount) {
        this.rowcount = rowcount;
    }

    public List<HomeMsgBean> getList() {
        return list;
    }

    public void setList(List<HomeMsgBean> list) {
        this.list = list;
    }
}
