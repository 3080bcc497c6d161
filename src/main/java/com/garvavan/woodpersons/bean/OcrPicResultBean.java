/*
 * Holds one import record as plain fields: a file path and data source, port and position ids
 * alongside their display names, a total count with separate success and error counts, an
 * execution flag with a separate text form, and times kept as strings. Each field is set and read
 * through its own accessor, and no method derives one field from another. That means exec_sign and
 * exec_sign_str, or carnums and its two parts, agree only if the caller sets them together.
 * Serializable works because every field is an int or a String.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

public class OcrPicResultBean implements Serializable {

    /**
     * Numeric ids default to 0 until set, so an id of 0 cannot be told apart from a missing value.
     */
    private int imp_id;
    private int userid;
    private String imp_filepath;
    private String data_from;
    private int portid;
    private int spotpositionid;
    /**
     * carnums, carnum_suc and carnum_err are independent ints, and nothing here checks that the
     * success and error counts add up to the total.
     */
    private int carnums;
    private int carnum_suc;
    private int carnum_err;
    /**
     * exec_sign holds the numeric flag and exec_sign_str holds its text, and setting one never
     * updates the other.
     */
    private int exec_sign;
    private String exec_sign_str;
    /**
     * Times are kept as raw strings and never parsed here, so their format is whatever the setter
     * or deserializer supplied.
     */
    private String instime;
    private String portname;
    private String position;
    private String comments;
    private String username;
    private String exec_date;
    private String carnum;

    public int getImp_id() {
        return imp_id;
    }

    public void setImp_id(int imp_id) {
        this.imp_id = imp_id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getImp_filepath() {
        return imp_filepath;
    }

    public void setImp_filepath(String imp_filepath) {
        this.imp_filepath = imp_filepath;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public int getPortid() {
        return portid;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }

    public int getSpotpositionid() {
        return spotpositionid;
    }

    public void setSpotpositionid(int spotpositionid) {
        this.spotpositionid = spotpositionid;
    }

    public int getCarnums() {
        return carnums;
    }

    public void setCarnums(int carnums) {
        this.carnums = carnums;
    }

    public int getCarnum_suc() {
        return carnum_suc;
    }

    /**
     * Returns the success count as decimal text for views that take a String instead of the int
     * from getCarnum_suc. For example, carnum_suc 12 gives "12" and the default 0 gives "0".
     */
    public String getCarnumsSuc(){
        String back  = "";
        try {
            back = String.valueOf(carnum_suc);
        }catch (Exception e){
            back = "";
        }
        return back;
    }

    public void setCarnum_suc(int carnum_suc) {
        this.carnum_suc = carnum_suc;
    }

    public int getCarnum_err() {
        return carnum_err;
    }

    /**
     * Works like getCarnumsSuc for the error count, so carnum_err 3 gives "3".
     */
    public String getCarnumsErr(){
        String back  = "";
        try {
            back = String.valueOf(carnum_err);
        }catch (Exception e){
            back = "";
        }
        return back;
    }

    public void setCarnum_err(int carnum_err) {
        this.carnum_err = carnum_err;
    }

    public int getExec_sign() {
        return exec_sign;
    }

    public void setExec_sign(int exec_sign) {
        this.exec_sign = exec_sign;
    }

    public String getInstime() {
        return instime;
    }

    public void setInstime(String instime) {
        this.instime = instime;
    }

    public String getPortname() {
        return portname;
    }

    public void setPortname(String portname) {
        this.portname = portname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getExec_sign_str() {
        return exec_sign_str;
    }

    public void setExec_sign_str(String exec_sign_str) {
        this.exec_sign_str = exec_sign_str;
    }

    public String getExec_date() {
        return exec_date;
    }

    public void setExec_date(String exec_date) {
        this.exec_date = exec_date;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }
}
