package com.garvavan.woodpersons.bean;

import java.io.Serializable;

/**
 * One row of the log or plate calculator: the size (length with diameter for logs, or width and
 * thickness for plates), the count, volume and prices. id is the time the row was added; sumid
 * lists the ids of the rows merged into it, comma separated.
 */
public class WoodBaseItem implements Serializable {
    private long id;
    private double productlen;
    private int diamterlen;
    private int wideness;
    private int thinckness;
    private int perstack;
    private int totalstack;
    private int rootscount;
    private double cubage;
    private int unitprice;
    private double totalprice;
    private String sumid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getProductlen() {
        return productlen;
    }

    public void setProductlen(double productlen) {
        this.productlen = productlen;
    }

    public int getDiamterlen() {
        return diamterlen;
    }

    public void setDiamterlen(int diamterlen) {
        this.diamterlen = diamterlen;
    }

    public int getWideness() {
        return wideness;
    }

    public void setWideness(int wideness) {
        this.wideness = wideness;
    }

    public int getThinckness() {
        return thinckness;
    }

    public void setThinckness(int thinckness) {
        this.thinckness = thinckness;
    }

    public int getPerstack() {
        return perstack;
    }

    public void setPerstack(int perstack) {
        this.perstack = perstack;
    }

    public int getTotalstack() {
        return totalstack;
    }

    public void setTotalstack(int totalstack) {
        this.totalstack = totalstack;
    }

    public int getRootscount() {
        return rootscount;
    }

    public void setRootscount(int rootscount) {
        this.rootscount = rootscount;
    }

    public double getCubage() {
        return cubage;
    }

    public void setCubage(double cubage) {
        this.cubage = cubage;
    }

    public int getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(int unitprice) {
        this.unitprice = unitprice;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public String getSumid() {
        return sumid;
    }

    public void setSumid(String sumid) {
        this.sumid = sumid;
    }
}
