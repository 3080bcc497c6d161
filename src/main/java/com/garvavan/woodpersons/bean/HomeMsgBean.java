/*
 * Holds one entry of the home feed list. It is filled either from JSON, where several fields take
 * a different key through SerializedName, or by one of three constructors that build pinned,
 * carousel or media entries by hand. Entries cross Android components as a Parcel: writeToParcel
 * writes a fixed sequence of ints, strings and four lists, and the Parcel constructor reads that
 * same sequence back. The nested HomeSwipData and PicVideoBean parcel themselves the same way, so
 * their lists can be written with writeList.
 */
package com.garvavan.woodpersons.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/*
 * 首页信息列表bean
 * */
public class HomeMsgBean implements Parcelable {

    private int marketsign = 0;//是否进入市场  0：直接发布的 ；1：从市场进入的
    /**
     * Spec entries, read through getSpecArr; they are not written to the parcel, so a rebuilt copy
     * has this null.
     */
    private List<SpecBean> specarr;
    /**
     * Set only by the media constructor or setIsfirst; it is not parcelled, so an unparcelled copy
     * reads false.
     */
    private boolean isfirst = false;
    private int userid;//用户id
    private int msgid;//信息id
    private int istop = 0;//是否置顶 0：默认不置顶，1：置顶
    private int topkeyid;//置顶表主键
    /**
     * The JSON key contacter fills this field, and getUsername returns it.
     */
    @SerializedName("contacter")
    private String username;//昵称
    private int portid;//码头id
    private String content;//发布的文字信息
    private String userpic;//头像
    private String portname;//码头名称
    /**
     * Filled from the JSON key refreshtimeinfo, while refreshtime below comes from refreshinfo;
     * they are two separate values.
     */
    @SerializedName("refreshtimeinfo")
    private String publishtime;//最新发布时间
    private String contactphone;//联系方式
    private String viewcount;//浏览量
    /**
     * Filled from the JSON key msgcount.
     */
    @SerializedName("msgcount")
    private String focuscount;//关注量
    /**
     * Filled from the JSON key mypraise; it is kept and parcelled as an int flag, not a boolean.
     */
    @SerializedName("mypraise")
    private int isclick;//当前登陆用户是否对其点赞
    private String msgtype;//点赞时 需要
    private String table_type;//点赞或关注时 需要
    @SerializedName("refreshinfo")
    private String refreshtime;//刷新时间
    @SerializedName("productposition")
    private String productposition;


    /**
     * Carousel slides, filled from homeswiperdata or passed to the carousel constructor.
     */
    @SerializedName("homeswiperdata")
    private List<HomeSwipData> homeSwipDataList;
    /**
     * Pictures and videos, filled from picvideodata or passed to the media constructor.
     */
    @SerializedName("picvideodata")
    private List<PicVideoBean> picVideoBeanList;

    private String maintile;//发布标题
    private String type;//类型(3置顶信息 0首页)
    private String showtype;//显示的图标类型(1:一码头的logo)
    private String position;//地址
    private String carnum;//车牌号
    /**
     * Has a getter but no setter; it is filled from data and carried through the parcel as an int.
     */
    private int msgstatus;


    /**
     * Items typed from MsgHomeBean, kept apart from the MsgHomeNewBean list below; both are
     * parcelled, each in its own slot.
     */
    private List<MsgHomeBean.SlideDataBean.PictxtmsgBean> pictxtmsgBeanList;
    private List<MsgHomeNewBean.SlideDataBean.PictxtmsgBean> pictxtmsgBeanNewList;

    /**
     * Entries of this same type nested inside one entry; they are not parcelled, so a rebuilt copy
     * has this null.
     */
    private List<HomeMsgBean> related;

    public String getProductposition() {
        return productposition;
    }

    /**
     * Builds a pinned entry: istop is forced to 1, so isTopMsg returns true. Every field not
     * passed keeps its default, for example userid 0 and content null.
     */
    public HomeMsgBean(int portid, String maintile, String type, String showtype, List<MsgHomeNewBean.SlideDataBean.PictxtmsgBean> pictxtmsgBeanNewList, String msgtype) {
        this.portid = portid;
        this.maintile = maintile;
        this.type = type;
        this.istop = 1;
        this.showtype = showtype;
        this.pictxtmsgBeanNewList = pictxtmsgBeanNewList;
        this.msgtype = msgtype;
    }

    public List<MsgHomeNewBean.SlideDataBean.PictxtmsgBean> getPictxtmsgBeanNewList() {
        return pictxtmsgBeanNewList;
    }

    public void setPictxtmsgBeanNewList(List<MsgHomeNewBean.SlideDataBean.PictxtmsgBean> pictxtmsgBeanNewList) {
        this.pictxtmsgBeanNewList = pictxtmsgBeanNewList;
    }

    public List<MsgHomeBean.SlideDataBean.PictxtmsgBean> getPictxtmsgBeanList() {
        return pictxtmsgBeanList;
    }

    public void setPictxtmsgBeanList(List<MsgHomeBean.SlideDataBean.PictxtmsgBean> pictxtmsgBeanList) {
        this.pictxtmsgBeanList = pictxtmsgBeanList;
    }

    /**
     * Builds a carousel entry from a type, text and slides; istop stays 0, so isTopMsg returns
     * false.
     */
    public HomeMsgBean(String msgtype, String content, List<HomeSwipData> homeSwipDataList) {
        this.msgtype = msgtype;
        this.content = content;
        this.homeSwipDataList = homeSwipDataList;
    }


    public List<HomeSwipData> getHomeSwipDataList() {
        return homeSwipDataList;
    }

    public void setHomeSwipDataList(List<HomeSwipData> homeSwipDataList) {
        this.homeSwipDataList = homeSwipDataList;
    }

    public int getMarketsign() {
        return marketsign;
    }

    public List<SpecBean> getSpecArr() {
        return specarr;
    }

    public String getRefreshtime() {
        return refreshtime;
    }

    public boolean getIsfirst() {
        return isfirst;
    }

    public void setIsfirst(boolean isfirst) {
        this.isfirst = isfirst;
    }

    /**
     * Builds an entry with attached media; it is the only constructor that sets isfirst.
     */
    public HomeMsgBean(boolean isfirst, String content, List<PicVideoBean> picVideoBeanList) {
        this.content = content;
        this.isfirst = isfirst;
        this.picVideoBeanList = picVideoBeanList;
    }

    public List<HomeMsgBean> getRelated() {
        return related;
    }

    public int getTopkeyid() {
        return topkeyid;
    }

    /*
        0:默认不置顶，1：置顶
     * */
    public int getIsTop() {
        return istop;
    }

    /**
     * Any non-zero istop counts as pinned: 1 gives true and 0 gives false.
     */
    public boolean isTopMsg() {
        return istop != 0;
    }

    public String getPosition() {
        return position;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }

    public String getMaintile() {
        return maintile;
    }

    public void setMaintile(String maintile) {
        this.maintile = maintile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public int getMsgstatus() {
        return msgstatus;
    }

    public String getTable_type() {
        return table_type;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public int getPortid() {
        return portid;
    }

    public int getUserid() {
        return userid;
    }

    public int getMsgid() {
        return msgid;
    }

    public String getContent() {
        return content;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getUsername() {
        return username;
    }

    public String getPortname() {
        return portname;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getContactphone() {
        // A null or empty phone both come back as "", so the result is never null.
        return TextUtils.isEmpty(contactphone) ? "" : contactphone;
    }

    public String getViewcount() {
        return viewcount;
    }

    public String getFocuscount() {
        return focuscount;
    }

    public int getIsclick() {
        return isclick;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Swapping or inserting a read
     * shifts every later value onto the wrong field. Fields never written there, such as userid,
     * marketsign, isfirst, specarr and related, keep their initial values.
     */
    protected HomeMsgBean(Parcel in) {
        msgid = in.readInt();
        content = in.readString();
        userpic = in.readString();
        username = in.readString();
        portname = in.readString();
        publishtime = in.readString();
        contactphone = in.readString();
        viewcount = in.readString();
        focuscount = in.readString();
        isclick = in.readInt();
        portid = in.readInt();
        msgtype = in.readString();
        table_type = in.readString();
        refreshtime = in.readString();
        productposition = in.readString();
        // The four lists are created empty first because readList adds into an existing list;
        // after a round trip they are never null.
        picVideoBeanList = new ArrayList<>();
        homeSwipDataList = new ArrayList<>();
        pictxtmsgBeanList = new ArrayList<>();
        pictxtmsgBeanNewList = new ArrayList<>();


        maintile = in.readString();
        type = in.readString();
        showtype = in.readString();
        carnum = in.readString();
        msgstatus = in.readInt();
        position = in.readString();
        topkeyid = in.readInt();
        istop = in.readInt();

        // lists are read in the same order writeToParcel writes them
        in.readList(picVideoBeanList, PicVideoBean.class.getClassLoader());
        in.readList(homeSwipDataList, HomeSwipData.class.getClassLoader());
        in.readList(pictxtmsgBeanList, MsgHomeBean.SlideDataBean.PictxtmsgBean.class.getClassLoader());
        in.readList(pictxtmsgBeanNewList, MsgHomeNewBean.SlideDataBean.PictxtmsgBean.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild single entries and arrays of entries from a Parcel.
     */
    public static final Creator<HomeMsgBean> CREATOR = new Creator<HomeMsgBean>() {
        @Override
        public HomeMsgBean createFromParcel(Parcel in) {
            return new HomeMsgBean(in);
        }

        @Override
        public HomeMsgBean[] newArray(int size) {
            return new HomeMsgBean[size];
        }
    };

    public void setPicVideoBeanList(List<PicVideoBean> picVideoBeanList) {
        this.picVideoBeanList = picVideoBeanList;
    }

    public List<PicVideoBean> getPicVideoBeanList() {
        return picVideoBeanList;
    }

    @Override
    public String toString() {
        // Delegates to Object, so the text is the class name and hash code, not field values.
        return super.toString();
    }

    @Override
    public int describeContents() {
        // 0 says the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. Ints and strings
        // alternate, so any change must be mirrored there at the same position.
        dest.writeInt(msgid);
        dest.writeString(content);
        dest.writeString(userpic);
        dest.writeString(username);
        dest.writeString(portname);
        dest.writeString(publishtime);
        dest.writeString(contactphone);
        dest.writeString(viewcount);
        dest.writeString(focuscount);
        dest.writeInt(isclick);
        dest.writeInt(portid);
        dest.writeString(msgtype);
        dest.writeString(table_type);
        dest.writeString(refreshtime);
        dest.writeString(productposition);


        dest.writeString(maintile);
        dest.writeString(type);
        dest.writeString(showtype);
        dest.writeString(carnum);
        dest.writeInt(msgstatus);
        dest.writeString(position);
        dest.writeInt(topkeyid);
        dest.writeInt(istop);

        // writeList stores each element with its class, which is why the constructor gives
        // readList each element type's class loader.
        dest.writeList(picVideoBeanList);
        dest.writeList(homeSwipDataList);
        dest.writeList(pictxtmsgBeanList);
        dest.writeList(pictxtmsgBeanNewList);
    }


    /**
     * One carousel slide. Its three strings are parcelled in declaration order, and only picpath
     * has a getter.
     */
    public static class HomeSwipData implements Parcelable {
        private String showtitle;
        private String picpath;
        private String showtype;


        public String getPicpath() {
            return picpath;
        }

        public HomeSwipData(String showtitle, String picpath, String showtype) {
            this.showtitle = showtitle;
            this.picpath = picpath;
            this.showtype = showtype;
        }

        /**
         * Reads title, picture path and show type in the order writeToParcel writes them.
         */
        protected HomeSwipData(Parcel in) {
            showtitle = in.readString();
            picpath = in.readString();
            showtype = in.readString();
        }

        public static final Creator<HomeSwipData> CREATOR = new Creator<HomeSwipData>() {
            @Override
            public HomeSwipData createFromParcel(Parcel in) {
                return new HomeSwipData(in);
            }

            @Override
            public HomeSwipData[] newArray(int size) {
                return new HomeSwipData[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(showtitle);
            dest.writeString(picpath);
            dest.writeString(showtype);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    //图片视频的属性
    public static class PicVideoBean implements Parcelable {
        /**
         * The JSON key picid fills this id.
         */
        @SerializedName("picid")
        private int picvideoid;//图片id
        /*
        * 1:图片，2：视频
        *
        * */
        private int imgsign;
        /**
         * Filled from the JSON key picfilename; getFilepath and getProductpic both return it.
         */
        @SerializedName("picfilename")
        private String productpic;
        private String thumbsname;//缓存图片路径
        private String urlpath;//图片真实路径


        public int getPicvideoid() {
            return picvideoid;
        }

        public String getFilepath() {
            return productpic;
        }

        public String getThumbsname() {
            return thumbsname;
        }

        /**
         * Returns imgsign under another name, so its values are the ones imgsign uses.
         */
        public int getFiletype() {
            return imgsign;
        }

        public void setPicvideoid(int picvideoid) {
            this.picvideoid = picvideoid;
        }


        public String getProductpic() {
            return productpic;
        }

        public void setProductpic(String productpic) {
            this.productpic = productpic;
        }


        public void setThumbsname(String thumbsname) {
            this.thumbsname = thumbsname;
        }

        public String getUrlpath() {
            return urlpath;
        }

        public void setUrlpath(String urlpath) {
            this.urlpath = urlpath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is id, file name, thumbnail path, type flag, real path; the Parcel constructor
            // reads in this same order.
            dest.writeInt(picvideoid);
            dest.writeString(productpic);
            dest.writeString(thumbsname);
            dest.writeInt(imgsign);
            dest.writeString(urlpath);
        }

        /**
         * Lets an empty bean be created and then filled through setters.
         */
        public PicVideoBean(){}

        protected PicVideoBean(Parcel in) {
            picvideoid = in.readInt();
            productpic = in.readString();
            thumbsname = in.readString();
            imgsign = in.readInt();
            urlpath = in.readString();
        }

        public static final Creator<PicVideoBean> CREATOR = new Creator<PicVideoBean>() {
            @Override
            public PicVideoBean createFromParcel(Parcel in) {
                return new PicVideoBean(in);
            }

            @Override
            public PicVideoBean[] newArray(int size) {
                return new PicVideoBean[size];
            }
        };

    }

}
