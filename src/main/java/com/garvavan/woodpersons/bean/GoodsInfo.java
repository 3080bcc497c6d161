/*
 * Models one goods listing's detail response as Gson fills it from JSON: a DetailBean with the
 * listing's own fields, a spec list, a picture and video list read from the key "pic", the
 * HostinfoBean and a list of related entries of the HomeMsgBean type. Gson sets private fields by
 * reflection and uses each field name as the JSON key unless a SerializedName overrides it, so
 * renaming a field drops its data without any error. Nested static classes mirror nested JSON
 * objects, and a few DetailBean text getters turn null into an empty string for display.
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsInfo {

    /**
     * Stays null when the response has no detail object, so callers of getDetail must check before
     * reading fields from it.
     */
    private DetailBean detail;
    /**
     * Elements are SpecBean, a different class from the nested SpecsBean below; Gson builds list
     * elements from this declared generic type, so changes to SpecsBean do not change how this
     * list parses.
     */
    private List<SpecBean> spec;
    /**
     * The annotation links this field to the JSON key pic; without it Gson would look for a key
     * named picVideoBeanList and leave the list null. Elements share the PicVideoBean type nested
     * in HomeMsgBean.
     */
    @SerializedName("pic")
    private List<HomeMsgBean.PicVideoBean> picVideoBeanList;
    private HostinfoBean hostinfo;
    /**
     * Only a getter exists, so this list is set solely during deserialization; its items are the
     * same HomeMsgBean type that GoodsMsgBeanRsp holds in its data list.
     */
    private List<HomeMsgBean> related;

    /**
     * Returns the stored list itself with no copy, so a caller that edits it changes this object's
     * data; null when the key was absent.
     */
    public List<HomeMsgBean> getRelated() {
        return related;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }

    public void setSpec(List<SpecBean> spec) {
        this.spec = spec;
    }

    /**
     * Like getRelated, no setter pairs with this getter and the list may be null.
     */
    public List<HomeMsgBean.PicVideoBean> getPicVideoBeanList() {
        return picVideoBeanList;
    }

    public HostinfoBean getHostinfo() {
        return hostinfo;
    }

    public void setHostinfo(HostinfoBean hostinfo) {
        this.hostinfo = hostinfo;
    }

    /**
     * Holds one spec line of a product: measurements, reference figures, price and id/name pairs
     * such as kindid/kindname and brandid/brandname. Measurements and counts are int and read as 0
     * when absent, while kindid and stuffid are strings that stay null, so for the int fields a
     * missing value cannot be told from a real 0.
     */
    public static class SpecsBean {
        private int wide;
        private String updatetime;
        /**
         * Gson matches the field name thinckness exactly against the JSON key, so renaming it
         * stops the value from being read.
         */
        private int thinckness;
        private int diameterlen;
        /**
         * refweight is text while refcapacity and refnum are int: text keeps a value such as 2.5
         * as sent, but Gson throws when an int field receives 2.5 instead of truncating it.
         */
        private String refweight;
        private int refcapacity;
        private int refnum;
        /**
         * price is a whole int, so the same rule applies: a JSON price of 12.5 fails parsing while
         * 12 or "12" is accepted.
         */
        private int price;
        private String kindid;
        private String kindname;
        private String stuffid;
        private String stuffname;
        private String productlen;
        private String lenname;
        private String productlength;
        /**
         * brandid and brandgradeid are int while kindid and stuffid are String, so lookups by
         * these ids need different key types.
         */
        private int brandid;
        private String brandname;
        private int brandgradeid;
        private String gradename;
        private String spec;//具体规格
        private String cdkey;//拆单后产生的具体规格id标记
        private String productspecid;//拆单后产生的具体规格id标记

        public String getStuffname() {
            return stuffname;
        }

        public String getProductspecid() {
            return productspecid;
        }

        public void setProductspecid(String productspecid) {
            this.productspecid = productspecid;
        }

        public String getCdkey() {
            return cdkey;
        }

        public void setCdkey(String cdkey) {
            this.cdkey = cdkey;
        }

        public int getWide() {
            return wide;
        }

        public void setWide(int wide) {
            this.wide = wide;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public int getThinckness() {
            return thinckness;
        }

        public void setThinckness(int thinckness) {
            this.thinckness = thinckness;
        }

        public int getDiameterlen() {
            return diameterlen;
        }

        public void setDiameterlen(int diameterlen) {
            this.diameterlen = diameterlen;
        }

        public String getRefweight() {
            return refweight;
        }

        public void setRefweight(String refweight) {
            this.refweight = refweight;
        }

        public int getRefcapacity() {
            return refcapacity;
        }

        public void setRefcapacity(int refcapacity) {
            this.refcapacity = refcapacity;
        }

        public int getRefnum() {
            return refnum;
        }

        public void setRefnum(int refnum) {
            this.refnum = refnum;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getKindid() {
            return kindid;
        }

        public void setKindid(String kindid) {
            this.kindid = kindid;
        }

        public String getKindname() {
            return kindname;
        }

        public void setKindname(String kindname) {
            this.kindname = kindname;
        }

        public String getStuffid() {
            return stuffid;
        }

        public void setStuffid(String stuffid) {
            this.stuffid = stuffid;
        }

        public void setStuffname(String stuffname) {
            this.stuffname = stuffname;
        }

        public String getProductlen() {
            return productlen;
        }

        public void setProductlen(String productlen) {
            this.productlen = productlen;
        }

        public String getLenname() {
            return lenname;
        }

        public void setLenname(String lenname) {
            this.lenname = lenname;
        }

        public String getProductlength() {
            return productlength;
        }

        public void setProductlength(String productlength) {
            this.productlength = productlength;
        }

        public int getBrandid() {
            return brandid;
        }

        public void setBrandid(int brandid) {
            this.brandid = brandid;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public int getBrandgradeid() {
            return brandgradeid;
        }

        public void setBrandgradeid(int brandgradeid) {
            this.brandgradeid = brandgradeid;
        }

        public String getGradename() {
            return gradename;
        }

        public void setGradename(String gradename) {
            this.gradename = gradename;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }


    /**
     * User account data nested under hostinfo. The getters return fields as stored, so unlike
     * DetailBean's contact getters they can return null; userid reads 0 when absent.
     */
    public static class HostinfoBean {

        private int userid;
        private String wxid;
        private String unionid;
        private String userpic;
        private String username;
        private String phone;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getWxid() {
            return wxid;
        }

        public void setWxid(String wxid) {
            this.wxid = wxid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Picture record with getters only, so its values come solely from deserialization; picid
     * reads 0 and productpic and thumbs stay null when their keys are missing.
     */
    public static class PicBean {

        private int picid;
        private String productpic;
        private String thumbs;

        public String getProductpic() {
            return productpic;
        }

        public String getThumbs() {
            return thumbs;
        }

        public int getPicid() {
            return picid;
        }
    }

    /**
     * Flat record of the listing itself. Codes such as status, statusid, goodtype, rsstype and
     * salestatusid are plain ints passed through without checks, so any number the server sends is
     * kept, and an absent one reads 0.
     */
    public static class DetailBean {

        private int msgid;
        private int productid;
        private String cdkey;
        private int trainid;
        private String traindate;
        private String train;
        private int trainweight;//火车载重
        private int trainsign;//0单片1整车
        private int portid;
        private String portname;
        private int marketsign;//1市场2专供
        /**
         * pubdate and the other time fields are kept as strings in the server's format; nothing in
         * this class parses them, so ordering or comparing times needs parsing elsewhere.
         */
        private String pubdate;
        private int companyid;
        private int userid;
        private int sendsign;//发车时间标记
        private String contact;
        private String contactphone;
        /**
         * phone_back keeps the underscore of its JSON key; Gson matches it exactly, and its getter
         * maps null to an empty string like getContact.
         */
        private String phone_back;
        private String position;
        private int spotpositionid;
        private String spotposition;
        private String dumpposition;
        private int perfect;
        private int status;
        private String publishtime;
        private String content;
        private int viewnum;
        private String updatetime;
        private int goodnum;
        private int statusid;
        private String completetime;
        private int goodtype;
        private int display;
        private int rsstype;
        private int goodsendsign;
        private String markettime;//上市时间
        private String carnum;
        private int agentid;
        private String posupdatetime;
        private String salechgedtime;
        private String traintypeid;
        private String traintype;
        private int trainorder;
        private String agent;
        private int fromid;
        private int comefrom;
        private String msgupdatetime;
        private int salestatusid;
        private String salestatusname;
        private int collectid;
        /**
         * Read only through getRefreshtimeinfo; no setter exists, so it changes only when a new
         * object is deserialized.
         */
        private String refreshtimeinfo;

        public String getRefreshtimeinfo() {
            return refreshtimeinfo;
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

        public int getTrainid() {
            return trainid;
        }

        public void setTrainid(int trainid) {
            this.trainid = trainid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getCompanyid() {
            return companyid;
        }

        public void setCompanyid(int companyid) {
            this.companyid = companyid;
        }

        public int getMarketsign() {
            return marketsign;
        }

        public void setMarketsign(int marketsign) {
            this.marketsign = marketsign;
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

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }



        public int getStatusid() {
            return statusid;
        }

        public void setStatusid(int statusid) {
            this.statusid = statusid;
        }

        public String getCompletetime() {
            return completetime;
        }

        public void setCompletetime(String completetime) {
            this.completetime = completetime;
        }


        public int getGoodtype() {
            return goodtype;
        }

        public void setGoodtype(int goodtype) {
            this.goodtype = goodtype;
        }


        /**
         * TextUtils.isEmpty is true for null and for a zero-length string, so this returns a
         * non-null String: null gives "", "" gives "", and " " is not empty and comes back as " ".
         */
        public String getContact() {
            return TextUtils.isEmpty(contact)?"":contact;
        }

        /**
         * The setter stores the value as given, including null; only the getter substitutes the
         * empty string, so code reading the field directly still sees null.
         */
        public void setContact(String contact) {
            this.contact = contact;
        }


        /**
         * Same null-to-empty rule as getContact.
         */
        public String getContactphone() {
            return TextUtils.isEmpty(contactphone)?"":contactphone;
        }

        public void setContactphone(String contactphone) {
            this.contactphone = contactphone;
        }

        /**
         * Same rule again; contactphone and phone_back are normalized independently, so one can be
         * empty while the other has text.
         */
        public String getPhone_back() {
            return TextUtils.isEmpty(phone_back)?"":phone_back;
        }

        public void setPhone_back(String phone_back) {
            this.phone_back = phone_back;
        }


        /**
         * Null or empty dumpposition becomes "", while the position and spotposition getters below
         * return their fields unchanged and can give null.
         */
        public String getDumpposition() {
            return TextUtils.isEmpty(dumpposition)?"":dumpposition;
        }

        public void setDumpposition(String dumpposition) {
            this.dumpposition = dumpposition;
        }



        public int getPerfect() {
            return perfect;
        }

        public void setPerfect(int perfect) {
            this.perfect = perfect;
        }


        /**
         * content follows the same rule, so a listing without text yields "" rather than null.
         */
        public String getContent() {
            return TextUtils.isEmpty(content)?"":content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getViewnum() {
            return viewnum;
        }

        public void setViewnum(int viewnum) {
            this.viewnum = viewnum;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public int getGoodnum() {
            return goodnum;
        }

        public void setGoodnum(int goodnum) {
            this.goodnum = goodnum;
        }

        /**
         * Declared as Object although the field is int, so the value is autoboxed to Integer;
         * callers have to cast or unbox it rather than use it as an int directly.
         */
        public Object getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public int getRsstype() {
            return rsstype;
        }

        public void setRsstype(int rsstype) {
            this.rsstype = rsstype;
        }

        public int getGoodsendsign() {
            return goodsendsign;
        }

        public void setGoodsendsign(int goodsendsign) {
            this.goodsendsign = goodsendsign;
        }

        public String getMarkettime() {
            return markettime;
        }

        public void setMarkettime(String markettime) {
            this.markettime = markettime;
        }

        /**
         * carnum is the last field with the null-to-empty rule; the other String getters in this
         * class return their fields as stored.
         */
        public String getCarnum() {
            return TextUtils.isEmpty(carnum)?"":carnum;
        }

        public void setCarnum(String carnum) {
            this.carnum = carnum;
        }



        public String getSalechgedtime() {
            return salechgedtime;
        }

        public void setSalechgedtime(String salechgedtime) {
            this.salechgedtime = salechgedtime;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public int getTrainweight() {
            return trainweight;
        }

        public void setTrainweight(int trainweight) {
            this.trainweight = trainweight;
        }

        public String getTrainupdatetime() {
            return trainupdatetime;
        }

        public void setTrainupdatetime(String trainupdatetime) {
            this.trainupdatetime = trainupdatetime;
        }

        /**
         * This field sits below its accessors; Java allows fields anywhere in the class body and
         * Gson does not depend on declaration order, so its position has no effect.
         */
        private String trainupdatetime;//火车发布时间

        public String getTrain() {
            return train;
        }

        public void setTrain(String train) {
            this.train = train;
        }

        public String getTraindate() {
            return traindate;
        }

        public void setTraindate(String traindate) {
            this.traindate = traindate;
        }



        /**
         * traintypeid is a String while trainid and trainorder are int, so the train-related ids
         * are not of one type.
         */
        public String getTraintypeid() {
            return traintypeid;
        }

        public void setTraintypeid(String traintypeid) {
            this.traintypeid = traintypeid;
        }

        public int getTrainorder() {
            return trainorder;
        }

        public void setTrainorder(int trainorder) {
            this.trainorder = trainorder;
        }

        public int getAgentid() {
            return agentid;
        }

        public void setAgentid(int agentid) {
            this.agentid = agentid;
        }

        public String getPosupdatetime() {
            return posupdatetime;
        }

        public void setPosupdatetime(String posupdatetime) {
            this.posupdatetime = posupdatetime;
        }

        public int getSendsign() {
            return sendsign;
        }

        public void setSendsign(int sendsign) {
            this.sendsign = sendsign;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


        public int getSpotpositionid() {
            return spotpositionid;
        }

        public void setSpotpositionid(int spotpositionid) {
            this.spotpositionid = spotpositionid;
        }

        public int getFromid() {
            return fromid;
        }

        public void setFromid(int fromid) {
            this.fromid = fromid;
        }


        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getSalestatusname() {
            return salestatusname;
        }

        public void setSalestatusname(String salestatusname) {
            this.salestatusname = salestatusname;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public String getTraintype() {
            return traintype;
        }

        public void setTraintype(String traintype) {
            this.traintype = traintype;
        }

        public String getSpotposition() {
            return spotposition;
        }

        public void setSpotposition(String spotposition) {
            this.spotposition = spotposition;
        }

        public int getComefrom() {
            return comefrom;
        }

        public void setComefrom(int comefrom) {
            this.comefrom = comefrom;
        }

        /**
         * msgid and productid are int and read 0 when absent, whereas cdkey is a String and stays
         * null.
         */
        public int getMsgid() {
            return msgid;
        }

        public void setMsgid(int msgid) {
            this.msgid = msgid;
        }

        public int getSalestatusid() {
            return salestatusid;
        }

        public void setSalestatusid(int salestatusid) {
            this.salestatusid = salestatusid;
        }

        public String getMsgupdatetime() {
            return msgupdatetime;
        }

        public void setMsgupdatetime(String msgupdatetime) {
            this.msgupdatetime = msgupdatetime;
        }

        /**
         * collectid is an int read from the response like the rest; this class never changes it
         * after parsing unless setCollectid is called.
         */
        public int getCollectid() {
            return collectid;
        }

        public void setCollectid(int collectid) {
            this.collectid = collectid;
        }
    }
}
