/*
 * Gson response for one detail view, made of several parts. DetailBean holds ids, status, port,
 * content and position. AgentBean holds agent details and two phone lists, and HostinfoBean holds
 * the poster's profile. There are also related HomeMsgBean items, picture and video entries read
 * from the JSON key "picvideodata", and SpecBean rows. Each part stays null when its key is
 * absent. At the top level only agent has a setter, so the other parts come from deserialization
 * alone. DetailBean.getProductposition is the only accessor here that changes a value before
 * returning it.
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailnfoRsp {

    /**
     * Null when the JSON has no "detail" key, so callers should check getDetail before reading its
     * fields.
     */
    private DetailBean detail;
    private AgentBean agent;
    private List<HomeMsgBean> related;
    /**
     * The field name differs from the JSON key, so this annotation is what lets Gson fill it.
     * Renaming the key here would leave the list null.
     */
    @SerializedName("picvideodata")
    private List<HomeMsgBean.PicVideoBean> picVideoBeanList;
    private HostinfoBean hostinfo;
    /**
     * No setter exists, so only deserialization fills the spec rows.
     */
    private List<SpecBean> specdata;

    public AgentBean getAgent() {
        return agent;
    }

    public void setAgent(AgentBean agent) {
        this.agent = agent;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public List<SpecBean> getSpecdata() {
        return specdata;
    }

    public List<HomeMsgBean.PicVideoBean> getPicVideoBeanList() {
        return picVideoBeanList;
    }

    public HostinfoBean getHostinfo() {
        return hostinfo;
    }



    public List<HomeMsgBean> getRelated() {
        return related;
    }

    /**
     * Agent block: an id, a name and two separate phone lists. Either list may be null or empty on
     * its own, so code that shows phones must handle each one.
     */
    public static class AgentBean {

        private int agentid;
        private String agentname;
        /**
         * hostphone and agentphone are independent lists, and nothing here merges them or removes
         * duplicates.
         */
        private List<PhoneBean> hostphone;
        private List<PhoneBean> agentphone;

        public int getAgentid() {
            return agentid;
        }

        public void setAgentid(int agentid) {
            this.agentid = agentid;
        }

        public String getAgentname() {
            return agentname;
        }

        public void setAgentname(String agentname) {
            this.agentname = agentname;
        }

        public List<PhoneBean> getAgentphone() {
            return agentphone;
        }

        public void setAgentphone(List<PhoneBean> agentphone) {
            this.agentphone = agentphone;
        }

        public List<PhoneBean> getHostphone() {
            return hostphone;
        }

        public void setHostphone(List<PhoneBean> hostphone) {
            this.hostphone = hostphone;
        }
    }

    /**
     * Poster profile with two phone strings, phone and phone_back. phone_back has a getter only.
     */
    public static class HostinfoBean {
        private int userid;
        private String userpic;
        private String username;
        private String phone;
        /**
         * No setter, so only a JSON "phone_back" key fills it.
         */
        private String phone_back;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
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

        public String getPhone_back() {
            return phone_back;
        }
    }

    /**
     * Core record. Missing numeric ids (trainid, statusid, portid, goodtype, msgid) read as 0 and
     * missing strings as null, so 0 cannot be told apart from absent.
     */
    public static class DetailBean {
        private int trainid;
        private String carnum;
        private String cdkey;
        private int statusid;
        private String portname;
        private int portid;
        private int goodtype;
        private String content;
        private String refreshtimeinfo;
        /**
         * Kept as a String rather than an int, so comparisons must use equals, not ==.
         */
        private String table_type;
        private int msgid;
        /**
         * A plain string, separate from the top-level AgentBean object.
         */
        private String agent;
        private String productposition;

        public int getMsgid() {
            return msgid;
        }

        public void setMsgid(int msgid) {
            this.msgid = msgid;
        }

        public String getTable_type() {
            return table_type;
        }

        public void setTable_type(String table_type) {
            this.table_type = table_type;
        }

        public String getRefreshtimeinfo() {
            return refreshtimeinfo;
        }

        public void setRefreshtimeinfo(String refreshtimeinfo) {
            this.refreshtimeinfo = refreshtimeinfo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getPortname() {
            return portname;
        }

        public void setPortname(String portname) {
            this.portname = portname;
        }

        public int getStatusid() {
            return statusid;
        }

        public void setStatusid(int statusid) {
            this.statusid = statusid;
        }

        public String getCdkey() {
            return cdkey;
        }

        public void setCdkey(String cdkey) {
            this.cdkey = cdkey;
        }

        public String getCarnum() {
            return carnum;
        }

        public void setCarnum(String carnum) {
            this.carnum = carnum;
        }

        public int getTrainid() {
            return trainid;
        }

        public void setTrainid(int trainid) {
            this.trainid = trainid;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        // "0" 表示无位置，按空串返回
        public String getProductposition() {
            // The isEmpty check runs first, so equals is never called on null. Null or "" skips
            // the branch and is returned unchanged. For example, "0" gives "", "A12" gives "A12",
            // and null gives null.
            if (!TextUtils.isEmpty(productposition) && productposition.equals("0")) {
                return "";
            }
            return productposition;
        }

        public void setProductposition(String productposition) {
            this.productposition = productposition;
        }
    }

}
