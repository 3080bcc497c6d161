/*
 * Generic page wrapper: a list of items of type T plus a nested PageBean that carries several int
 * ids and refresh-time strings. The item list has only a getter, so nothing in this class fills
 * it; the PageBean can be replaced through setPage.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

public class BasePageBean<T> {
    private PageBean page;
    /**
     * No setter exists in this class, so data stays null unless something outside it writes the
     * field.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
    /**
     * Holds ids and timestamps as separate fields; none is derived from another, and each setter
     * stores its value unchecked.
     */
    public static class PageBean {
        private int newsid;
        private int msgid;
        private int productid;
        private int trainid;
        /**
         * Getter only, so missid stays 0 as far as anything in this class goes.
         */
        private int missid;
        private int buyid;
        private int scaleid;
        /**
         * The four refresh-time strings start as "" rather than null, so a new PageBean returns ""
         * from each of their getters until one is set.
         */
        private String msg_refreshtime = "";
        private String product_refreshtime = "";
        private String train_refreshtime = "";
        private String buy_refreshtime = "";
        /**
         * Unlike its neighbours it has no initializer, so getUpdatetime returns null on a new
         * instance.
         */
        private String updatetime;
        /**
         * Starts as "" and has no setter, so getArrivaltime returns "" unless the field is written
         * from outside this class.
         */
        private String arrivaltime = "";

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

        public int getTrainid() {
            return trainid;
        }

        public void setTrainid(int trainid) {
            this.trainid = trainid;
        }

        public int getMissid() {
            return missid;
        }

        public void setBuyid(int buyid) {
            this.buyid = buyid;
        }

        public String getMsg_refreshtime() {
            return msg_refreshtime;
        }

        public void setMsg_refreshtime(String msg_refreshtime) {
            this.msg_refreshtime = msg_refreshtime;
        }

        public String getArrivaltime() {
            return arrivaltime;
        }

        public String getProduct_refreshtime() {
            return product_refreshtime;
        }

        public void setProduct_refreshtime(String product_refreshtime) {
            this.product_refreshtime = product_refreshtime;
        }

        public String getTrain_refreshtime() {
            return train_refreshtime;
        }

        public void setTrain_refreshtime(String train_refreshtime) {
            this.train_refreshtime = train_refreshtime;
        }

        public String getBuy_refreshtime() {
            return buy_refreshtime;
        }

        public void setBuy_refreshtime(String buy_refreshtime) {
            this.buy_refreshtime = buy_refreshtime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public int getBuyid() {
            return buyid;
        }

        public String getUpdatetime() {
            return updatetime;
        }
        public int getNewsid() {
            return newsid;
        }

        public void setNewsid(int newsid) {
            this.newsid = newsid;
        }

        public int getScaleid() {
            return scaleid;
        }

        public void setScaleid(int scaleid) {
            this.scaleid = scaleid;
        }
    }
}
