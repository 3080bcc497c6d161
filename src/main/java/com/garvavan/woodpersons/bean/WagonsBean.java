/*
 * Holds one freight-wagon query and its latest result, with getters that shape some raw values
 * into display text. The name and phone getters turn null into "". The remaining-days and distance
 * getters return strings with a unit suffix, or a fixed no-data text when rest_days is -1. Setters
 * store raw values unchanged, so the text is worked out again on each getter call.
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

public class WagonsBean {
    private int requestid;// 主键
    private String username;// 姓名
    private String phone;// 电话
    private String wagons;// 车号
    private String query_datetime;// 查询时间
    private int querystatus;// 查询状态
    private int wagon_sign;// 货车状态
    private String curstation;// 车站
    private String fromstation;// 始发车站
    private String tostation;// 终点车站
    private String cargo_weight;// 货物吨数
    private String approx_date_of_arrival;// 预计到达
    private String operation_date;// 运营日期
    private int rest_days;// 剩余天数，-1 表示暂无数据
    private int distance;// 剩余距离（公里）

    /**
     * TextUtils.isEmpty covers both null and "", so this never returns null and the result can go
     * straight into text without a check.
     */
    public String getUsername() {
        return TextUtils.isEmpty(username) ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRequestid() {
        return requestid;
    }

    public void setRequestid(int requestid) {
        this.requestid = requestid;
    }

    public String getWagons() {
        return wagons;
    }

    public void setWagons(String wagons) {
        this.wagons = wagons;
    }

    public String getQuery_datetime() {
        return query_datetime;
    }

    public void setQuery_datetime(String query_datetime) {
        this.query_datetime = query_datetime;
    }

    public int getQuerystatus() {
        return querystatus;
    }

    public void setQuerystatus(int querystatus) {
        this.querystatus = querystatus;
    }


    public int getWagon_sign() {
        return wagon_sign;
    }

    public void setWagon_sign(int wagon_sign) {
        this.wagon_sign = wagon_sign;
    }

    public String getCurstation() {
        return curstation;
    }

    public void setCurstation(String curstation) {
        this.curstation = curstation;
    }

    public String getFromstation() {
        return fromstation;
    }

    public void setFromstation(String fromstation) {
        this.fromstation = fromstation;
    }

    public String getTostation() {
        return tostation;
    }

    public void setTostation(String tostation) {
        this.tostation = tostation;
    }

    public String getCargo_weight() {
        return cargo_weight;
    }

    public void setCargo_weight(String cargo_weight) {
        this.cargo_weight = cargo_weight;
    }

    public String getApprox_date_of_arrival() {
        return approx_date_of_arrival;
    }

    public void setApprox_date_of_arrival(String approx_date_of_arrival) {
        this.approx_date_of_arrival = approx_date_of_arrival;
    }

    public String getOperation_date() {
        return operation_date;
    }

    public void setOperation_date(String operation_date) {
        this.operation_date = operation_date;
    }

    /**
     * Returns text rather than the stored int: rest_days 3 gives "3天" and 0 gives "0天". Only
     * exactly -1 gives the no-data text; other negative values are formatted like any other
     * number.
     */
    public String getRest_days() {
        if (rest_days == -1)
            return "俄铁暂无数据";
        return rest_days + "天";
    }

    public void setRest_days(int rest_days) {
        this.rest_days = rest_days;
    }

    /**
     * Picks the no-data text by testing rest_days, not distance, so distance is hidden whenever
     * rest_days is -1. Otherwise, distance 120 gives "120公里".
     */
    public String getDistance() {
        if (rest_days == -1)
            return "俄铁暂无数据";
        return distance + "公里";
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
