/*
 * Describes one purchasable membership product: its price, period, description and payment type,
 * plus an isselected flag that the class only stores. It implements Serializable so instances can
 * go through Java serialization; no method here computes anything from the fields.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

public class VipBean implements Serializable {
    private int type;
    /**
     * price and per_price are doubles, so adding several prices can carry binary rounding error
     * into any text built from them.
     */
    private double price;// 价格
    private double per_price;
    private int recommend;// 是否推荐
    /**
     * Starts false; setting it on one item does nothing to other items, so keeping a single
     * selection is up to the caller.
     */
    private boolean isselected = false;
    private int productid;// 产品id
    private int period;// 周期
    private String periodunit;// 周期单位
    private String productdesc;// 描述
    private int paytypeid;// 支付方式ID

    public int getPaytypeid() {
        return paytypeid;
    }

    public void setPaytypeid(int paytypeid) {
        this.paytypeid = paytypeid;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPer_price() {
        return per_price;
    }

    public void setPer_price(double per_price) {
        this.per_price = per_price;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }


    public double getPrice() {
        return price;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getType() {
        return type;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getPeriodunit() {
        return periodunit;
    }

    public void setPeriodunit(String periodunit) {
        this.periodunit = periodunit;
    }

    public String getProductdesc() {
        return productdesc;
    }

    public void setProductdesc(String productdesc) {
        this.productdesc = productdesc;
    }

    /**
     * Lists every field except paytypeid and puts the two string fields in single quotes, so a
     * null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "VipBean{" +
                "type=" + type +
                ", price=" + price +
                ", per_price=" + per_price +
                ", recommend=" + recommend +
                ", isselected=" + isselected +
                ", productid=" + productid +
                ", period=" + period +
                ", periodunit='" + periodunit + '\'' +
                ", productdesc='" + productdesc + '\'' +
                '}';
    }
}
