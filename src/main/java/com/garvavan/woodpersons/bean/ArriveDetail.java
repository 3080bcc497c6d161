package com.garvavan.woodpersons.bean;

/**
 * One arrived wagon of an arrival-plan statistic row (PlanApi.showArrivePlanDetail), shown by
 * ArrivePlanDetailActivity: the wagon number, its spec and when it arrived.
 */
public class ArriveDetail {
    private String carnum;
    private String stuffname;
    private String kindname;
    private String lenname;
    private String arrivetime;

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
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

    public String getArrivetime() {
        return arrivetime;
    }

    public void setArrivetime(String arrivetime) {
        this.arrivetime = arrivetime;
    }
}
