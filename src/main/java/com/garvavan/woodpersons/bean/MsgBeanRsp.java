/*
 * A read-only page of home messages with refresh timestamps and a few ids. It has no setters, so
 * its fields are filled only by reflection, such as Gson deserialization.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

public class MsgBeanRsp {

    private int pagenum;
    private String rtn_msg_refreshtime;
    private String rtn_product_refreshtime;
    private String rtn_train_refreshtime;
    /**
     * Page items. The field stays null if the JSON has no "data" key.
     */
    private List<HomeMsgBean> data;
    private int msgid;

    private String posupdatetime;

    public int getMsgid() {
        return msgid;
    }

    public int getProductid() {
        return productid;
    }

    public String getPosupdatetime() {
        return posupdatetime;
    }

    /**
     * Declared after its getter. Field order has no effect on Java or Gson, which match by name.
     */
    private int productid;

    public List<HomeMsgBean> getData() {
        return data;
    }


    public int getPagenum() {
        return pagenum;
    }

    public String getRtn_msg_refreshtime() {
        return rtn_msg_refreshtime;
    }

    public String getRtn_product_refreshtime() {
        return rtn_product_refreshtime;
    }

    public String getRtn_train_refreshtime() {
        return rtn_train_refreshtime;
    }


    /**
     * Includes data, pagenum and the three refresh times, but not msgid, productid or
     * posupdatetime.
     */
    @Override
    public String toString() {
        return "MsgBeanRsp{" +
                "data=" + data +
                ", pagenum=" + pagenum +
                ", rtn_msg_refreshtime='" + rtn_msg_refreshtime + '\'' +
                ", rtn_product_refreshtime='" + rtn_product_refreshtime + '\'' +
                ", rtn_train_refreshtime='" + rtn_train_refreshtime + '\'' +
                '}';
    }
}
