/*
 * Groups the reference data read from one JSON response: goods, kinds, timber, brands with their
 * grades, the user's port and positions, contact phones and a position list. Gson fills each field
 * by the key given in @SerializedName, or by the field name where no key is given, as with
 * user_msg and own_phone. Several nested types extend BaseBean, passing an id and a name to its
 * constructor, and return that name from getDataname or toString, so anything that shows them as
 * text gets the bare name. BrandBean and GradeBean form a two-level tree of brands and grades, and
 * PositionListBean nests itself through children.
 */
package com.garvavan.woodpersons.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WoodBase {
    /**
     * The field names here differ from the JSON keys, so renaming a list field is harmless, but
     * changing an annotation string stops that list from being filled.
     */
    @SerializedName("stuffdata")
    private List<StuffBean> stuffBeansList;//         "stuffdata": [

    @SerializedName("kinddata")
    private List<KindBean> kindBeansList;

    @SerializedName("timberdata")
    private List<TimberBean> timberBeanList;

    @SerializedName("branddata")
    private List<BrandBean> brandBeanList;

    /**
     * With no annotation, this field and own_phone are matched to JSON keys spelled exactly like
     * the field names, so renaming either changes which key is read.
     */
    private UserMsgBean user_msg;

    private List<OwnPhoneBean> own_phone;// 企业货源联系信息 电话和名字
    @SerializedName("position_list")
    private List<AllPositionBean> position_list;

    public List<StuffBean> getStuffBeansList() {
        return stuffBeansList;
    }

    public void setStuffBeansList(List<StuffBean> stuffBeansList) {
        this.stuffBeansList = stuffBeansList;
    }

    public void setKindBeansList(List<KindBean> kindBeansList) {
        this.kindBeansList = kindBeansList;
    }

    public List<KindBean> getKindBeansList() {
        return kindBeansList;
    }

    public List<TimberBean> getTimberBeanList() {
        return timberBeanList;
    }

    public List<BrandBean> getBrandBeanList() {
        return brandBeanList;
    }

    public UserMsgBean getUser_msg() {
        return user_msg;
    }

    public void setUser_msg(UserMsgBean user_msg) {
        this.user_msg = user_msg;
    }

    public List<OwnPhoneBean> getOwn_phone() {
        return own_phone;
    }

    public void setOwn_phone(List<OwnPhoneBean> own_phone) {
        this.own_phone = own_phone;
    }

    /**
     * Includes every field except position_list. The stuff, kind, timber and brand lists print
     * through their elements' toString, which for those types is just the name.
     */
    @Override
    public String toString() {
        return "WoodBase{" +
                "user_msg=" + user_msg +
                ", own_phone=" + own_phone +
                ", stuffBeansList=" + stuffBeansList +
                ", kindBeansList=" + kindBeansList +
                ", timberBeanList=" + timberBeanList +
                ", brandBeanList=" + brandBeanList +
                '}';
    }

    public List<AllPositionBean> getPosition_list() {
        return position_list;
    }

    public void setPosition_list(List<AllPositionBean> position_list) {
        this.position_list = position_list;
    }

    /**
     * Passes id and name to BaseBean and also keeps them in its own fields. getDataname and
     * toString read the local stuffname, so after parsing the shown name is whatever the
     * "stuffname" key supplied.
     */
    public static class StuffBean extends BaseBean {
        /**
         * 货物
         */
        private int stuffid;
        private String stuffname;

        public StuffBean(int stuffid, String stuffname) {
            super(stuffid, stuffname);
            this.stuffid = stuffid;
            this.stuffname = stuffname;
        }

        public int getStuffid() {
            return stuffid;
        }

        public String getStuffname() {
            return stuffname;
        }

        @Override
        public String getDataname() {
            return stuffname;
        }

        @Override
        public String toString() {
            return stuffname;
        }
    }

    public static class KindBean extends BaseBean {
        private int kindid;
        private String kindname;

        /**
         * The parameters kid and kname differ from the field names; both values go to BaseBean and
         * to kindid and kindname.
         */
        public KindBean(int kid, String kname) {
            super(kid, kname);
            this.kindid = kid;
            this.kindname = kname;
        }

        public int getKindid() {
            return kindid;
        }

        public String getKindname() {
            return kindname;
        }

        @Override
        public String getDataname() {
            return kindname;
        }

        @Override
        public String toString() {
            return kindname;
        }
    }

    public static class TimberBean extends BaseBean {
        private int timberid;
        private String timbername;

        public TimberBean(int timberid, String timbername) {
            super(timberid, timbername);
            this.timberid = timberid;
            this.timbername = timbername;
        }

        public int getTimberid() {
            return timberid;
        }

        public String getTimbername() {
            return timbername;
        }

        @Override
        public String getDataname() {
            return timbername;
        }

        @Override
        public String toString() {
            return timbername;
        }
    }

    /**
     * The name is read from the JSON key "position", while spotpositionid uses its field name as
     * the key. Unlike StuffBean, KindBean and TimberBean, this type has setters, and they change
     * only the local fields that getDataname and toString read.
     */
    public static class PositionBean extends BaseBean {
        private int spotpositionid;
        @SerializedName("position")
        private String positionname;

        public PositionBean(int spotpositionid, String positionname) {
            super(spotpositionid, positionname);
            this.spotpositionid = spotpositionid;
            this.positionname = positionname;
        }

        public int getSpotpositionid() {
            return spotpositionid;
        }

        public void setSpotpositionid(int spotpositionid) {
            this.spotpositionid = spotpositionid;
        }

        public String getPositionname() {
            return positionname;
        }

        public void setPositionname(String positionname) {
            this.positionname = positionname;
        }

        @Override
        public String getDataname() {
            return positionname;
        }

        @Override
        public String toString() {
            return positionname;
        }
    }

    /**
     * Does not extend BaseBean. It is Serializable together with GradeBean because writing a brand
     * by Java serialization also writes its grade list, and every element type in that list must
     * be Serializable.
     */
    public static class BrandBean implements Serializable {
        private int brandid;
        private String brandname;

        /**
         * Starts false and changes only through setIsselected; parsing leaves it false unless the
         * JSON carries an isselected key.
         */
        private boolean isselected = false;// recview

        /**
         * Holds this brand's grades. Each GradeBean carries its own brandid, which nothing here
         * compares with this brand's brandid.
         */
        @SerializedName("gradedata")
        private List<GradeBean> gradeBeansList;//         "gradedata": [

        public BrandBean(int brandid, String brandname) {
            this.brandid = brandid;
            this.brandname = brandname;
        }

        public List<GradeBean> getGradeBeansList() {
            return gradeBeansList;
        }

        public void setGradeBeansList(List<GradeBean> gradeBeansList) {
            this.gradeBeansList = gradeBeansList;
        }

        public boolean isIsselected() {
            return isselected;
        }

        public void setIsselected(boolean isselected) {
            this.isselected = isselected;
        }

        public int getBrandid() {
            return brandid;
        }

        public String getBrandname() {
            return brandname;
        }

        @Override
        public String toString() {
            return brandname;
        }

    }

    /**
     * Matched to the "user_msg" key, with its fields matched to "userInfo" and "positionArray"
     * exactly. The positionArray elements are PositionBean, so each position name comes from a
     * "position" key.
     */
    public static class UserMsgBean {
        private UserInfoBean userInfo;

        private List<PositionBean> positionArray;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<PositionBean> getPositionArray() {
            return positionArray;
        }

        public void setPositionArray(List<PositionBean> positionArray) {
            this.positionArray = positionArray;
        }

        /**
         * portidX and portnameX are filled from "portid" and "portname", while position and
         * positionname use their own names as keys. toString shows only the port pair.
         */
        public static class UserInfoBean {
            @SerializedName("portid")
            private int portidX;
            @SerializedName("portname")
            private String portnameX;
            private int position;
            private String positionname;

            public int getPortidX() {
                return portidX;
            }

            public void setPortidX(int portidX) {
                this.portidX = portidX;
            }

            public String getPortnameX() {
                return portnameX;
            }

            public void setPortnameX(String portnameX) {
                this.portnameX = portnameX;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getPositionname() {
                return positionname;
            }

            public void setPositionname(String positionname) {
                this.positionname = positionname;
            }

            @Override
            public String toString() {
                return "UserInfoBean{" +
                        "portidX=" + portidX +
                        ", portnameX='" + portnameX + '\'' +
                        '}';
            }
        }
    }

    /**
     * Both names on the next line are Strings set by the constructor, which leaves startindex at
     * its initial value of 22.
     */
    public static class OwnPhoneBean {
        private String contact, contactphone;
        private int startindex = 22;// 本地显示用

        public OwnPhoneBean(String contact, String contactphone) {
            this.contact = contact;
            this.contactphone = contactphone;
        }

        public int getStartindex() {
            return startindex;
        }

        public void setStartindex(int startindex) {
            this.startindex = startindex;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContactphone() {
            return contactphone;
        }

        public void setContactphone(String contactphone) {
            this.contactphone = contactphone;
        }
    }

    /**
     * One node of a tree whose store_name is returned by toString. It does not override
     * getDataname, so that name comes from BaseBean.
     */
    public static class PositionListBean extends BaseBean {
        private int id, portid, pid, level, status;
        private String store_name, create_time;
        /**
         * Holds nodes of the same type, so walking the tree is recursive. The field stays null
         * when the data has no children, so a walk has to treat null like an empty list.
         */
        private List<PositionListBean> children;

        public PositionListBean(int id, String store_name) {
            super(id, store_name);
            this.id = id;
            this.store_name = store_name;
        }

        /**
         * Returns the local id set by the constructor or setId; setId does not touch the value
         * passed to BaseBean.
         */
        @Override
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public int getPortid() {
            return portid;
        }

        public void setPortid(int portid) {
            this.portid = portid;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public List<PositionListBean> getChildren() {
            return children;
        }

        public void setChildren(List<PositionListBean> children) {
            this.children = children;
        }

        @Override
        public String toString() {
            return store_name;
        }
    }

    /**
     * Passes the same id, 1, to BaseBean for every instance. train holds the value, and trainStr
     * holds the text returned by getDataname and toString.
     */
    public static class TrainBean extends BaseBean {

        private String train;
        private String trainStr;

        public TrainBean(String train, String trainStr) {
            super(1, trainStr);
            this.train = train;
            this.trainStr = trainStr;
        }

        public String getTrain() {
            return train;
        }

        public void setTrain(String train) {
            this.train = train;
        }

        public String getTrainStr() {
            return trainStr;
        }

        public void setTrainStr(String trainStr) {
            this.trainStr = trainStr;
        }

        @Override
        public String getDataname() {
            return trainStr;
        }

        @Override
        public String toString() {
            return trainStr;
        }
    }

    /**
     * brandgradename is filled from the "gradename" key and is what toString returns. brandname is
     * not taken by the constructor and stays null until setBrandname or a "brandname" key fills
     * it.
     */
    public static class GradeBean implements Serializable {
        private int brandid;
        private int brandgradeid;
        @SerializedName("gradename")
        private String brandgradename;//        "gradename": "0.5",

        private String brandname;

        public GradeBean(int brandid, int brandgradeid, String brandgradename) {
            this.brandid = brandid;
            this.brandgradeid = brandgradeid;
            this.brandgradename = brandgradename;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public int getBrandid() {
            return brandid;
        }

        public int getBrandgradeid() {
            return brandgradeid;
        }

        public String getBrandgradename() {
            return brandgradename;
        }

        @Override
        public String toString() {
            return brandgradename;
        }
    }
}
