/*
 * Price table for one kind and material: header fields, a first-item flag and a list of DataBean
 * rows. Each row carries spec, length, current price, average, a second average, date, note and a
 * display order. All prices are strings, so any sum or comparison needs the caller to parse them.
 * priceTitle and priceHint have getters only and are set only when deserialization fills them.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

public class CityPriceBean {
    private String kindname;
    private String stuffname;
    /**
     * Starts false, and setIsfirst is the only shown way to change it.
     */
    private boolean isfirst = false;
    /**
     * No setter or constructor writes this field or priceHint, so both stay null unless Gson fills
     * them from matching JSON keys.
     */
    private String priceTitle;
    private String priceHint;

    public String getPriceTitle() {
        return priceTitle;
    }

    public String getPriceHint() {
        return priceHint;
    }

    public boolean isIsfirst() {
        return isfirst;
    }

    public void setIsfirst(boolean isfirst) {
        this.isfirst = isfirst;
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

    /**
     * Null until setData or deserialization sets it, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One price row. Every value is kept as the string it arrived as, so "12.5" and "" both pass
     * through with no check.
     */
    public static class DataBean {
        private String kindname;
        private String spec;
        private String lenname;
        /**
         * Sits beside avgprice_pre as a second average. Both are strings, so a difference needs
         * parsing first: "105" and "100" give 5 only after something like Double.parseDouble.
         */
        private String avgprice;
        private String price;
        private String avgprice_pre;
        private String pricedate;
        private String content;
        /**
         * Integer sort key. Nothing here sorts by it, so rows stay in the order received unless a
         * caller sorts them.
         */
        private int displayorder;
        /**
         * Row-level material, separate from the outer stuffname. Nothing here keeps the two equal.
         */
        private String stuffname;

        public String getPricedate() {
            return pricedate;
        }

        public void setPricedate(String pricedate) {
            this.pricedate = pricedate;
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

        public String getLenname() {
            return lenname;
        }

        public void setLenname(String lenname) {
            this.lenname = lenname;
        }

        public int getDisplayorder() {
            return displayorder;
        }

        public void setDisplayorder(int displayorder) {
            this.displayorder = displayorder;
        }

        public String getAvgprice() {
            return avgprice;
        }

        public void setAvgprice(String avgprice) {
            this.avgprice = avgprice;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }


        public String getAvgprice_pre() {
            return avgprice_pre;
        }

        public void setAvgprice_pre(String avgprice_pre) {
            this.avgprice_pre = avgprice_pre;
        }
    }
}
