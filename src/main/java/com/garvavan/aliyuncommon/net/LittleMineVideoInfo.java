/*
 * Holds a page of video entries whose field annotations map JSON keys for Gson, with the "data"
 * array filling videoList, and lets the page travel as an Android Parcelable. The outer object
 * wraps a total count, a picid and an update-time string around a list of VideoListBean items.
 * Each VideoListBean extends BaseVideoSourceModel and tells the player how to open it. A non-empty
 * videourl makes it a URL source. Otherwise getVidStsSource builds a VidSts from the STS token
 * that StsInfoManager currently holds and from the item's videoId. In both classes, the parcel
 * constructor and writeToParcel must read and write the fields in the same order.
 */
package com.garvavan.aliyuncommon.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.aliyun.player.source.VidSts;
import com.google.gson.annotations.SerializedName;
import com.garvavan.aliyuncommon.constants.LittleVideoParamConfig;
import com.garvavan.aliyuncommon.sts.StsInfoManager;
import com.garvavan.aliyuncommon.sts.StsTokenInfo;
import com.garvavan.aliyuncommon.view.BaseVideoSourceModel;
import com.garvavan.aliyuncommon.view.VideoSourceType;

import java.util.List;

public class LittleMineVideoInfo implements Parcelable {

    private int total;
    private int picid;
    private String updatetime;
    /**
     * The JSON key "data" fills this list. It stays null when the key is absent, and
     * writeTypedList and createTypedArrayList carry a null list through a parcel as null.
     */
    @SerializedName("data")
    private List<VideoListBean> videoList;

    /**
     * Reads total, picid, the typed list via VideoListBean.CREATOR, then updatetime, which is
     * exactly the order writeToParcel writes them. Changing the order on one side only would shift
     * every later read onto the wrong field.
     */
    public LittleMineVideoInfo(Parcel in) {
        total = in.readInt();
        picid = in.readInt();
        videoList = in.createTypedArrayList(VideoListBean.CREATOR);
        updatetime = in.readString();
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Android needs this static CREATOR to rebuild the object from a parcel. newArray supplies
     * typed arrays of the requested size.
     */
    public static final Creator<LittleMineVideoInfo> CREATOR = new Creator<LittleMineVideoInfo>() {
        @Override
        public LittleMineVideoInfo createFromParcel(Parcel in) {
            return new LittleMineVideoInfo(in);
        }

        @Override
        public LittleMineVideoInfo[] newArray(int size) {
            return new LittleMineVideoInfo[size];
        }
    };

    public int getPicid() {
        return picid;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither class writes file descriptors into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {

        dest.writeInt(total);
        dest.writeInt(picid);
        // writeTypedList calls each VideoListBean's own writeToParcel in turn, so the item layout
        // is defined by the nested class.
        dest.writeTypedList(videoList);
        dest.writeString(updatetime);
    }

    /**
     * Holds one video entry. It combines upload and processing status fields, listing details such
     * as contact, port, car number and spec, and the fields inherited from BaseVideoSourceModel
     * that the parcel code also copies.
     */
    public static class VideoListBean extends BaseVideoSourceModel implements Parcelable {

        private String videoId;
        private int duration;
        /**
         * 转码状态
         */
        private String transcodeStatus;
        /**
         * 封面截图状态
         */
        private String snapshotStatus;
        /**
         * 文件审核结果 check fail success
         */
        private String censorStatus;
        private String narrowTranscodeStatus;
        /**
         * The JSON key "msg" is stored as content.
         */
        @SerializedName("msg")
        private String content;
        private int msgid;
        private int picid;
        private String contactphone;
        @SerializedName("portname")
        private String portname;
        @SerializedName("refreshtimeinfo")
        private String refreshtimeinfo;
        /**
         * 车次号
         */
        @SerializedName("carnum")
        private String carnum;
        /**
         * The JSON key "position" lands in position_name. The longer constructor receives it as
         * its position argument.
         */
        @SerializedName("position")
        private String position_name;
        @SerializedName("phone_back")
        private String phone_back;
        /**
         * 型号规格
         */
        @SerializedName("spec")
        private String spec;
        @SerializedName("cdkey")
        private String cdkey;
        @SerializedName("userid")
        private int userid;
        @SerializedName("productid")
        private int productid;
        /**
         * The JSON key "type" is stored as fromtype.
         */
        @SerializedName("type")
        private String fromtype;
        /**
         * 是否可见 默认可见
         */
        private int isshowphone = 1;

        /**
         * String values meant for censorStatus. The field's own comment lists "check", "fail" and
         * "success" as its values.
         */
        public static final String STATUS_CENSOR_ON = "onCensor";
        public static final String STATUS_CENSOR_WAIT = "check";
        public static final String STATUS_CENSOR_FAIL = "fail";
        public static final String STATUS_CENSOR_SUCCESS = "success";

        public int getIsshowphone() {
            return isshowphone;
        }

        public void setIsshowphone(int isshowphone) {
            this.isshowphone = isshowphone;
        }

        public String getCdkey() {
            return cdkey;
        }

        public int getUserid() {
            return userid;
        }

        public String getSpec() {
            return spec;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public String getCarnum() {
            return carnum;
        }

        public void setCarnum(String carnum) {
            this.carnum = carnum;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getPhone_back() {
            return phone_back;
        }

        public void setPhone_back(String phone_back) {
            this.phone_back = phone_back;
        }

        public String getContactphone() {
            return contactphone;
        }

        public void setContactphone(String contactphone) {
            this.contactphone = contactphone;
        }

        // A positive productid takes precedence over msgid
        public int getMsgid() {
            // Example: productid 7 with msgid 3 returns 7, while productid 0 or negative returns
            // msgid 3.
            if (productid > 0) {
                return productid;
            }
            return msgid;
        }

        public void setMsgid(int msgid) {
            this.msgid = msgid;
        }

        public String getContent() {
            return content;
        }

        public int getPicid() {
            return picid;
        }

        public String getFromtype() {
            return fromtype;
        }

        public String getRefreshtimeinfo() {
            return refreshtimeinfo;
        }

        public String getPortname() {
            return portname;
        }

        public VideoListBean() {
        }

        /**
         * Sets only these ten values. carnum, position_name, spec, cdkey and phone_back stay null,
         * userid, productid and duration stay 0, and isshowphone keeps its default of 1. coverUrl
         * and videourl are inherited fields assigned directly.
         */
        public VideoListBean(String videoId, String content, int msgid, String contactphone, String coverUrl,
                             String fromtype,
                             String videourl, String portname,
                             String refreshtimeinfo,int picid) {
            this.videoId = videoId;
            this.content = content;
            this.msgid = msgid;
            this.contactphone = contactphone;
            this.coverUrl = coverUrl;
            this.fromtype = fromtype;
            this.videourl = videourl;
            this.portname = portname;
            this.refreshtimeinfo = refreshtimeinfo;
            this.picid = picid;
        }
        /**
         * Adds carnum, position, spec, userid and cdkey to the shorter form. productid is still
         * left at 0, so getMsgid returns the msgid passed here.
         */
        public VideoListBean(String videoId, String content, int msgid, String contactphone, String coverUrl,
                             String fromtype,
                             String videourl, String portname,
                             String refreshtimeinfo, String carnum, String position, String spec,
                             int userid, String cdkey,
                             int picid) {
            this.videoId = videoId;
            this.content = content;
            this.msgid = msgid;
            this.contactphone = contactphone;
            this.coverUrl = coverUrl;
            this.fromtype = fromtype;
            this.videourl = videourl;
            this.portname = portname;
            this.refreshtimeinfo = refreshtimeinfo;
            this.carnum = carnum;
            this.position_name = position;
            this.spec = spec;
            this.userid = userid;
            this.cdkey = cdkey;
            this.picid = picid;
        }

        /**
         * Must mirror writeToParcel field for field. The inherited fields sit between
         * narrowTranscodeStatus and videourl, and user comes last, loaded with UserBean's class
         * loader so the nested Parcelable class can be resolved.
         */
        protected VideoListBean(Parcel in) {
            videoId = in.readString();
            duration = in.readInt();
            transcodeStatus = in.readString();
            snapshotStatus = in.readString();
            censorStatus = in.readString();
            narrowTranscodeStatus = in.readString();
            id = in.readString();
            title = in.readString();
            description = in.readString();
            coverUrl = in.readString();
            creationTime = in.readString();
            status = in.readString();
            firstFrameUrl = in.readString();
            size = in.readInt();
            cateId = in.readInt();
            cateName = in.readString();
            tags = in.readString();
            shareUrl = in.readString();
            videourl = in.readString();
            content = in.readString();
            msgid = in.readInt();
            picid = in.readInt();
            contactphone = in.readString();
            fromtype = in.readString();
            productid = in.readInt();
            carnum = in.readString();
            position_name = in.readString();
            phone_back = in.readString();
            refreshtimeinfo = in.readString();
            portname = in.readString();
            spec = in.readString();
            cdkey = in.readString();
            userid = in.readInt();
            isshowphone = in.readInt();
            user = in.readParcelable(UserBean.class.getClassLoader());
        }

        public static final Creator<VideoListBean> CREATOR = new Creator<VideoListBean>() {
            @Override
            public VideoListBean createFromParcel(Parcel in) {
                return new VideoListBean(in);
            }

            @Override
            public VideoListBean[] newArray(int size) {
                return new VideoListBean[size];
            }
        };

        @Override
        public VideoSourceType getSourceType() {
            // TextUtils.isEmpty treats null and "" alike, so videourl null or "" gives TYPE_STS
            // and any other text, such as "a.mp4", gives TYPE_URL.
            if (TextUtils.isEmpty(videourl)) {
                return VideoSourceType.TYPE_STS;
            } else {
                return VideoSourceType.TYPE_URL;
            }
        }

        @Override
        public VidSts getVidStsSource() {
            // The token is fetched anew on every call, so a token replaced in StsInfoManager
            // applies to VidSts objects built afterwards.
            StsTokenInfo stsToken = StsInfoManager.getInstance().getStsToken();
            VidSts vidSts = new VidSts();
            // With no token, the returned VidSts carries only vid and title, and its credentials
            // and region stay unset.
            if (stsToken != null) {
                vidSts.setAccessKeyId(stsToken.getAccessKeyId());
                vidSts.setAccessKeySecret(stsToken.getAccessKeySecret());
                vidSts.setSecurityToken(stsToken.getSecurityToken());
                vidSts.setRegion(LittleVideoParamConfig.Player.REGION);
            }
            vidSts.setVid(videoId);
            vidSts.setTitle(getTitle());
            return vidSts;
        }

        public void setPicid(int picid) {
            this.picid = picid;
        }

        public void setFromtype(String fromtype) {
            this.fromtype = fromtype;
        }

        @Override
        public String getUUID() {
            // The item's identity for the base model is its videoId, so two entries with the same
            // videoId report the same UUID.
            return videoId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getTranscodeStatus() {
            return transcodeStatus;
        }

        public void setTranscodeStatus(String transcodeStatus) {
            this.transcodeStatus = transcodeStatus;
        }

        public String getSnapshotStatus() {
            return snapshotStatus;
        }

        public void setSnapshotStatus(String snapshotStatus) {
            this.snapshotStatus = snapshotStatus;
        }

        public String getCensorStatus() {
            return censorStatus;
        }

        public void setCensorStatus(String censorStatus) {
            this.censorStatus = censorStatus;
        }

        public String getNarrowTranscodeStatus() {
            return narrowTranscodeStatus;
        }

        public void setNarrowTranscodeStatus(String narrowTranscodeStatus) {
            this.narrowTranscodeStatus = narrowTranscodeStatus;
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flag) {
            // Any new field must be added here and in the Parcel constructor at the same position,
            // or all later fields are read shifted.
            dest.writeString(videoId);
            dest.writeInt(duration);
            dest.writeString(transcodeStatus);
            dest.writeString(snapshotStatus);
            dest.writeString(censorStatus);
            dest.writeString(narrowTranscodeStatus);
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(description);
            dest.writeString(coverUrl);
            dest.writeString(creationTime);
            dest.writeString(status);
            dest.writeString(firstFrameUrl);
            dest.writeInt(size);
            dest.writeInt(cateId);
            dest.writeString(cateName);
            dest.writeString(tags);
            dest.writeString(shareUrl);
            dest.writeString(videourl);
            dest.writeString(content);
            dest.writeInt(msgid);
            dest.writeInt(picid);
            dest.writeString(contactphone);
            dest.writeString(fromtype);
            dest.writeInt(productid);
            dest.writeString(carnum);
            dest.writeString(position_name);
            dest.writeString(phone_back);
            dest.writeString(refreshtimeinfo);
            dest.writeString(portname);
            dest.writeString(spec);
            dest.writeString(cdkey);
            dest.writeInt(userid);
            dest.writeInt(isshowphone);
            // The caller's flag is passed on to the nested user parcelable.
            dest.writeParcelable(user, flag);
        }
    }
}
