/*
 * Holds one train arrival row as read from JSON: train number and dates, log and board amounts,
 * capacity, warehouse and store names and ids, display, update and child flags, titles, type codes
 * and a thumbnail. @SerializedName maps each JSON key to a field whose name differs. Nearly every
 * field has only a getter, so values come from deserialization and stay fixed afterwards, apart
 * from showtypeid.
 */
package com.garvavan.woodpersons.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class  RailwayArriveGoods implements Serializable {
    @SerializedName("train")
    private String trainNum;//车次
    @SerializedName("traindate")
    private String trainDate;//车次时间
    @SerializedName("arrivetime")
    private String arriveTime;//到站时间
    /**
     * The log, board and capacity amounts arrive as Strings and are returned unparsed; a missing
     * key leaves the field null.
     */
    @SerializedName("log")
    private String logWood;//原木
    @SerializedName("board")
    private String boardWood;//板材
    @SerializedName("capacity")
    private String goodsCount;//舱运量
    @SerializedName("positionname")
    private String positionName;//仓库名称
    /**
     * When its key is absent, displaySign stays 0, which reads the same as the listed 0 code;
     * updateSign behaves the same way.
     */
    @SerializedName("displaysign")
    private int displaySign;//显示标识  0 不显示大小写 1 显示大写 2 显示小写
    @SerializedName("spotpositionid")
    private int spotPositionId;//仓库ID
    @SerializedName("updatesign")
    private int updateSign;//1 是已更新 0 是未更新
    @SerializedName("train_display")
    private String trainDisplay;//车次 字符串
    /**
     * The JSON key trainsign lands in showtypeid. This is the one field with a setter, so a caller
     * can override the code after parsing.
     */
    @SerializedName("trainsign")
    private int showtypeid;//4 发货  1 到货  0 未到
    private int videosign;//视频数量
    @SerializedName("store_name")
    private String storename;
    @SerializedName("store_position_id")
    private int storepositionid;
    @SerializedName("showsubnode")
    private int showsubnode;//是否有子项
    @SerializedName("haschild")
    private int haschild;//1 有子项
    @SerializedName("maintitle")
    private String maintitle;//主标题
    @SerializedName("subtitle")
    private String subtitle;//副标题
    /**
     * type, showtype and videotype hold their codes as Strings, so callers compare text such as
     * "1" rather than ints.
     */
    @SerializedName("type")
    private String type;//0 其他类型 1 图片 2 定位 3 不用
    @SerializedName("showtype")
    private String showtype;//视频显示类型 0 网络视频 1 视频上传 2 只有图片或者定位
    @SerializedName("videotype")
    private String videotype;//以上2个都可以
    @SerializedName("thumbnailpic")
    private String thumbnailpic;//图片

    public int getShowsubnode() {
        return showsubnode;
    }

    public int getVideosign() {
        return videosign;
    }

    public int getShowtypeid() {
        return showtypeid;
    }

    public void setShowtypeid(int showtypeid) {
        this.showtypeid = showtypeid;
    }

    public String getTrainDisplay() {
        return trainDisplay;
    }

    public String getTrainNum() {
        return trainNum;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getLogWood() {
        return logWood;
    }

    public String getBoardWood() {
        return boardWood;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getDisplaySign() {
        return displaySign;
    }

    public int getSpotPositionId() {
        return spotPositionId;
    }

    public int getUpdateSign() {
        return updateSign;
    }

    public String getStorename() {
        return storename;
    }

    public int getStorepositionid() {
        return storepositionid;
    }

    public int getHaschild() {
        return haschild;
    }

    public String getMaintitle() {
        return maintitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public String getShowtype() {
        return showtype;
    }

    public String getVideotype() {
        return videotype;
    }

    public String getThumbnailpic() {
        return thumbnailpic;
    }
}
