/*
 * Models one listing entry as a mutable bean populated from JSON by field name. Its nested
 * ProcessstatusBean and SpecarrBean arrive as JSON objects under processstatus and specarr, and
 * the picture/video list arrives under picvideodata as HomeMsgBean.PicVideoBean items. Besides
 * server data, the two-argument constructor lets a caller build an entry holding only isfirst and
 * datacount, with everything else at default. The two port-name accessor pairs read and write the
 * same portname field.
 */
package com.garvavan.woodpersons.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainBean {

    private int trainid;
    private String refreshtimeinfo;
    /**
     * Set by the constructor alongside isfirst; a deserialized entry has a value here only if the
     * JSON includes datacount, otherwise 0.
     */
    private int datacount;
    /**
     * 脏数据手动添加字段
     **/
    private boolean isfirst = false;

    private String refreshinfo;
    private String portname;
    private String portName;
    private int productid;
    private String cdkey;
    private String contactphone;
    private String phone_back;
    private int userid;
    private int kindid;
    private int stuffid;
    private int timberid;
    /**
     * productlen is an int while productlength below is a separate String; they map from different
     * JSON keys, and nothing here keeps them in step.
     */
    private int productlen;
    private String salestatusname;
    private String salestatus;
    private String position;
    private int tstatusid;
    private int statusid;
    private ProcessstatusBean processstatus;
    private String spec;
    private SpecarrBean specarr;
    private String updatetime;
    private String carnum;
    private String carnumfull;
    private String kindname;
    private String stuffname;
    private String lenname;
    private int goodtype;
    private int portid;
    private int marketsign;
    private String productlength;
    private int salestatusid;
    /**
     * Gson fills this list from the JSON key picvideodata. It stays null when the key is missing,
     * so callers must null-check before iterating.
     */
    @SerializedName("picvideodata")
    private List<HomeMsgBean.PicVideoBean> picVideoBeanList;


    /**
     * This is the only constructor, so there is no no-argument one. Gson therefore creates
     * deserialized instances without running any constructor, and every field the JSON omits keeps
     * its 0, false or null default.
     */
    public TrainBean(boolean isfirst, int datacount) {
        this.isfirst = isfirst;
        this.datacount = datacount;
    }

    public List<HomeMsgBean.PicVideoBean> getPicVideoBeanList() {
        return picVideoBeanList;
    }

    public void setPicVideoBeanList(List<HomeMsgBean.PicVideoBean> picVideoBeanList) {
        this.picVideoBeanList = picVideoBeanList;
    }

    public int getDatacount() {
        return datacount;
    }

    public void setDatacount(int datacount) {
        this.datacount = datacount;
    }

    public boolean isIsfirst() {
        return isfirst;
    }

    public void setIsfirst(boolean isfirst) {
        this.isfirst = isfirst;
    }

    public int getTrainid() {
        return trainid;
    }

    public String getRefreshtimeinfo() {
        return refreshtimeinfo;
    }

    public String getPortname() {
        return portname;
    }

    public void setPortname(String portname) {
        this.portname = portname;
    }

    public String getRefreshinfo() {
        return refreshinfo;
    }

    public void setRefreshinfo(String refreshinfo) {
        this.refreshinfo = refreshinfo;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getSalestatusname() {
        return salestatusname;
    }

    public void setSalestatusname(String salestatusname) {
        this.salestatusname = salestatusname;
    }

    /**
     * Reads portname, the same field getPortname returns, so both getters always give the same
     * value.
     */
    public String getPortName() {
        return portname;
    }

    /**
     * Writes portname, so a call here replaces whatever setPortname or the JSON portname key
     * stored.
     */
    public void setPortName(String portName) {
        this.portname = portName;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }


    public String getCdkey() {
        return cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getPhone_back() {
        return phone_back;
    }

    public void setPhone_back(String phone_back) {
        this.phone_back = phone_back;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public int getStuffid() {
        return stuffid;
    }

    public void setStuffid(int stuffid) {
        this.stuffid = stuffid;
    }

    public int getTimberid() {
        return timberid;
    }

    public void setTimberid(int timberid) {
        this.timberid = timberid;
    }

    public int getProductlen() {
        return productlen;
    }

    public void setProductlen(int productlen) {
        this.productlen = productlen;
    }

    public String getProductlength() {
        return productlength;
    }

    public void setProductlength(String productlength) {
        this.productlength = productlength;
    }

    public int getMarketsign() {
        return marketsign;
    }

    public void setMarketsign(int marketsign) {
        this.marketsign = marketsign;
    }

    public int getSalestatusid() {
        return salestatusid;
    }

    public void setSalestatusid(int salestatusid) {
        this.salestatusid = salestatusid;
    }

    public int getTstatusid() {
        return tstatusid;
    }

    public void setTstatusid(int tstatusid) {
        this.tstatusid = tstatusid;
    }

    public int getStatusid() {
        return statusid;
    }

    public void setStatusid(int statusid) {
        this.statusid = statusid;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public String getStuffname() {
        return stuffname;
    }

    public void setStuffname(String stuffname) {
        this.stuffname = stuffname;
    }

    public String getLenname() {
        return lenname;
    }

    public void setLenname(String lenname) {
        this.lenname = lenname;
    }


    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getCarnumfull() {
        return carnumfull;
    }

    public void setCarnumfull(String carnumfull) {
        this.carnumfull = carnumfull;
    }

    public int getGoodtype() {
        return goodtype;
    }

    public void setGoodtype(int goodtype) {
        this.goodtype = goodtype;
    }

    public int getPortid() {
        return portid;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSalestatus() {
        return salestatus;
    }

    public void setSalestatus(String salestatus) {
        this.salestatus = salestatus;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public ProcessstatusBean getProcessstatus() {
        return processstatus;
    }

    public void setProcessstatus(ProcessstatusBean processstatus) {
        this.processstatus = processstatus;
    }

    public SpecarrBean getSpecarr() {
        return specarr;
    }

    public void setSpecarr(SpecarrBean specarr) {
        this.specarr = specarr;
    }


    /**
     * Holds the process id and name from the nested processstatus JSON object; when that key is
     * absent, the outer getProcessstatus returns null.
     */
    public static class ProcessstatusBean {
        /**
         * processid : 0
         * processname : 未知
         */

        private int processid;
        private String processname;

        public String getProcessname() {
            return processname;
        }

        public void setProcessname(String processname) {
            this.processname = processname;
        }

        public int getProcessid() {
            return processid;
        }

        public void setProcessid(int processid) {
            this.processid = processid;
        }

    }

    /**
     * Holds the encoded spec string and its readable text from the nested specarr JSON object. The
     * JSON "spec" key is read into specX, which keeps it apart in name from the outer class's spec
     * field. No parsing of either string happens here.
     */
    public static class SpecarrBean {
        /**
         * spec : #,10-2.5-12#,202063452
         * spectxt : 其他#.10-Φ2.5-12m#.202063452件
         */

        @SerializedName(value = "spec")
        private String specX;
        private String spectxt;

        public String getSpecX() {
            return specX;
        }

        public void setSpecX(String specX) {
            this.specX = specX;
        }

        public String getSpectxt() {
            return spectxt;
        }

        public void setSpectxt(String spectxt) {
            this.spectxt = spectxt;
        }
    }


}
