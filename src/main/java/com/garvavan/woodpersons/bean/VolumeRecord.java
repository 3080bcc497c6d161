/*
 * Carries one timber volume record read by Gson, where each @SerializedName fixes the JSON key so
 * the Java field name can differ from it, as checkTime is read from "instime". Keys absent from
 * the JSON leave a field at null, 0 or 0.0. The class is Serializable, and all its fields are
 * strings or primitives, so the whole object can be written as it is.
 */
package com.garvavan.woodpersons.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 材积记录bean
 */
public class VolumeRecord implements Serializable {
    /**
     * Renaming a field does not affect parsing as long as its annotation keeps the same key;
     * changing the annotation string changes which JSON key fills the field.
     */
    @SerializedName("ordernum")
    private String orderNum;
    @SerializedName("salestype")
    private String salesType;
    @SerializedName("instime")
    private String checkTime;
    @SerializedName("carnum")
    private String carNum;
    @SerializedName("stuffname")
    private String stuffName;
    @SerializedName("kindid")
    private String kindId;
    @SerializedName("comments")
    private String comMents;
    @SerializedName("spec")
    private String specGuige;
    @SerializedName("specsign")
    private String specSign;
    /**
     * Counts are int, and the averaged, volume and price amounts are double. Ids, the order number
     * and the spec are kept as strings, so leading zeros and non-digit characters stay as
     * received.
     */
    @SerializedName("rootscount")
    private int rootScount;
    @SerializedName("averagediameter")
    private double avgdiameter;
    @SerializedName("cubage")
    private double cubaGe;
    @SerializedName("totalprice")
    private double totalPrice;
    @SerializedName("totalstack")
    private int totalStack;

    public double getAvgdiameter() {
        return avgdiameter;
    }

    public void setAvgdiameter(double avgdiameter) {
        this.avgdiameter = avgdiameter;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalStack() {
        return totalStack;
    }

    public void setTotalStack(int totalStack) {
        this.totalStack = totalStack;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getStuffName() {
        return stuffName;
    }

    public void setStuffName(String stuffName) {
        this.stuffName = stuffName;
    }

    public String getKindId() {
        return kindId;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    public String getComMents() {
        return comMents;
    }

    public void setComMents(String comMents) {
        this.comMents = comMents;
    }

    public String getSpecGuige() {
        return specGuige;
    }

    public void setSpecGuige(String specGuige) {
        this.specGuige = specGuige;
    }

    public String getSpecSign() {
        return specSign;
    }

    public void setSpecSign(String specSign) {
        this.specSign = specSign;
    }

    public int getRootScount() {
        return rootScount;
    }

    public void setRootScount(int rootScount) {
        this.rootScount = rootScount;
    }

    public double getCubaGe() {
        return cubaGe;
    }

    public void setCubaGe(double cubaGe) {
        this.cubaGe = cubaGe;
    }

    /**
     * Wraps even the numeric rootScount and cubaGe in single quotes and leaves out avgdiameter,
     * totalPrice and totalStack, so the output is for reading, not for parsing back.
     */
    @Override
    public String toString() {
        return "VolumeRecord{" +
                "orderNum='" + orderNum + '\'' +
                ", salesType='" + salesType + '\'' +
                ", checkTime='" + checkTime + '\'' +
                ", carNum='" + carNum + '\'' +
                ", stuffName='" + stuffName + '\'' +
                ", kindId='" + kindId + '\'' +
                ", comMents='" + comMents + '\'' +
                ", specGuige='" + specGuige + '\'' +
                ", specSign='" + specSign + '\'' +
                ", rootScount='" + rootScount + '\'' +
                ", cubaGe='" + cubaGe + '\'' +
                '}';
    }
}
