/*
 * Holds one import record: who imported, when, at which port, and how many car trips succeeded or
 * failed. Both counts can also be read back as text.
 */
package com.garvavan.woodpersons.bean;

/**
 * 导入记录
 * */
public class ImpRecordBean {
    private String username;//导入人
    private String imp_date;//导入日期
    private String portname;//码头名
    private int carnums;//车次
    private int carnum_err;//失败数

    public String getImp_date() {
        return imp_date;
    }

    public void setImp_date(String imp_date) {
        this.imp_date = imp_date;
    }

    public String getPortname() {
        return portname;
    }

    public void setPortname(String portname) {
        this.portname = portname;
    }

    public int getCarnums() {
        return carnums;
    }

    /**
     * Gives the success count as decimal text; carnums 12 returns "12".
     */
    public String getCarnumsSuc(){
        try {
            return String.valueOf(carnums);
        }catch (Exception e){
            return "";
        }
    }
    /**
     * Gives the failure count as decimal text in the same way; carnum_err 3 returns "3".
     */
    public String getCarnumsErr(){
        try {
            return String.valueOf(carnum_err);
        }catch (Exception e){
            return "";
        }
    }

    public void setCarnums(int carnums) {
        this.carnums = carnums;
    }

    public int getCarnum_err() {
        return carnum_err;
    }

    public void setCarnum_err(int carnum_err) {
        this.carnum_err = carnum_err;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
