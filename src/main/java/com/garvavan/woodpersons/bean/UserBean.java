/*
 * Holds a user's account, contact, company, VIP and notification data, plus the result, msg and
 * code values of the response that carried it. Most accessors are plain, but a few shape what
 * callers see: the phone getters turn null or empty into "", getUsername falls back to nickname,
 * and getIsvip turns the stored int into a boolean. result, code, edit_sign, companyaddress and
 * companyaddr have getters but no setters, so they take values only through deserialization. The
 * class is Serializable and holds only primitives and Strings.
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UserBean implements Serializable {

    private boolean result;
    private String msg;
    private String token;
    private int userid;
    private int hostsign;//身份：1主账号 0子账号
    private String nickname; //昵称
    private String username; //用户名
    private String userpic; //头像
    private String phone;
    private String phone1;
    private String phone2;
    private int portid;    //港口ID
    private String portname;    //港口名称
    private int trainsign; //火车站人员标识  0,1
    private int score; // 积分
    private int status;     //状态：0正常 1待进一步核实信息 2待补充资料，核实信息 3信息错误，补充资料，核实信息 4拒绝录入，暂不开通，
    private String regtime; //注册时间
    private String logintime; //登录时间
    private String wxid;//微信号
    private int freeze; // 是否无权限操作 1：不可操作
    private int loginnum; //判断是否重复登录
    private String unionid;//小程序自有字段
    private int viewcount;
    private int praisecount;
    /**
     * Stored as the raw int from JSON; getIsvip reduces it to a boolean, so values other than 1
     * cannot be told apart through the getter.
     */
    private int isvip;
    private String expdate;
    private int vipexpire;//会员到期时间：0永久有效 <0 已到期
    private int code;//code=2可用
    private String companyname;
    private String mainbusiness;
    private String companyaddress;
    private String companyaddr;
    private String  product_notify_desc;
    private int product_notify_status;
    private int train_notify_status;
    private String train_notify_desc;
    private int isfocus;
    private int edit_sign;
    private int pid;//订阅标识

    public int getCode() {
        return code;
    }

    public void setIsfocus(int isfocus) {
        this.isfocus = isfocus;
    }
    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIsfocus() {
        return isfocus;
    }
    public int getPid() {
        return pid;
    }
    public int getEdit_sign() {
        return edit_sign;
    }

    public int getTrain_notify_status() {
        return train_notify_status;
    }

    public void setTrain_notify_status(int train_notify_status) {
        this.train_notify_status = train_notify_status;
    }

    public String getTrain_notify_desc() {
        return train_notify_desc;
    }

    public void setTrain_notify_desc(String train_notify_desc) {
        this.train_notify_desc = train_notify_desc;
    }

    public String getProduct_notify_desc() {
        return product_notify_desc;
    }

    public void setProduct_notify_desc(String product_notify_desc) {
        this.product_notify_desc = product_notify_desc;
    }

    public int getProduct_notify_status() {
        return product_notify_status;
    }

    public void setProduct_notify_status(int product_notify_status) {
        this.product_notify_status = product_notify_status;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    public String getCompanyaddr() {
        return companyaddr;
    }

    public String getMainbusiness() {
        return mainbusiness;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setMainbusiness(String mainbusiness) {
        this.mainbusiness = mainbusiness;
    }

    /**
     * result has no setter, so it keeps whatever the deserialized JSON held, or false when the key
     * is absent.
     */
    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Never returns null: null and "" both become "", so callers can concatenate or compare
     * without a null check. getPhone1 and getPhone2 follow the same rule for their fields.
     */
    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns nickname when username is null or empty, so the result can still be null if both are
     * unset. Example: username "" and nickname "wood01" gives "wood01"; username "abc" gives "abc"
     * whatever nickname holds.
     */
    public String getUsername() {
        return TextUtils.isEmpty(username) ? nickname : username;
    }

    /**
     * Returns the raw username without the nickname fallback, so code that edits the username sees
     * the stored value, null included, rather than the nickname.
     */
    public String getUsernameEdit() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public int getPortid() {
        return portid;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }

    public String getPortname() {
        return portname;
    }

    public void setPortname(String portname) {
        this.portname = portname;
    }

    public int getTrainsign() {
        return trainsign;
    }

    public void setTrainsign(int trainsign) {
        this.trainsign = trainsign;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getPhone1() {
        return TextUtils.isEmpty(phone1) ? "" : phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return TextUtils.isEmpty(phone2) ? "" : phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public int getFreeze() {
        return freeze;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public int getLoginnum() {
        return loginnum;
    }

    public void setLoginnum(int loginnum) {
        this.loginnum = loginnum;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getLogintime() {
        return logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getHostsign() {
        return hostsign;
    }

    public void setHostsign(int hostsign) {
        this.hostsign = hostsign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getViewcount() {
        return viewcount;
    }

    public void setViewcount(int viewcount) {
        this.viewcount = viewcount;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    /**
     * Only the stored value 1 maps to true; 0, 2 or any other number gives false. The setter takes
     * the raw int, so the getter and setter use different types.
     */
    public boolean getIsvip() {
        return isvip == 1;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public String getExpdate() {
        return expdate;
    }

    public void setExpdate(String expdate) {
        this.expdate = expdate;
    }

    public int getVipexpire() {
        return vipexpire;
    }

    public void setVipexpire(int vipexpire) {
        this.vipexpire = vipexpire;
    }
}
