/*
 * Holds one page of search data: a list of HomeMsgBean entries plus a message id, product id,
 * position update time and page number.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

public class SearchBeanRsp {
    /**
     * data has a getter but no setter, so no code here assigns it. It is null unless
     * deserialization fills it, and the getter returns the stored list itself.
     */
    private List<HomeMsgBean> data;

    private int msgid;
    private int productid;
    private String posupdatetime;
    private int pagenum;

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getPosupdatetime() {
        return posupdatetime;
    }

    public void setPosupdatetime(String posupdatetime) {
        this.posupdatetime = posupdatetime;
    }

    public List<HomeMsgBean> getData() {
        return data;
    }
}
