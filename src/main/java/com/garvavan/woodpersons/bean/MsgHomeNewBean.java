/*
 * Models the same home-screen payload as MsgHomeBean, except that the message part is a generic
 * BasePageBean of HomeMsgBean. It has its own copies of the nested slide, text-item and
 * picture-text classes with the same fields and accessors. These are distinct types, so objects
 * from one class cannot be assigned to the other. Gson fills the whole tree by field name, and
 * store_position_id is the only remapped key.
 */
package com.garvavan.woodpersons.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgHomeNewBean {

    /**
     * Generic page wrapper for HomeMsgBean items. Gson keeps the type argument from the declared
     * field type when it deserializes.
     */
    private BasePageBean<HomeMsgBean> msgdata;
    /**
     * Null when the JSON has no "slidedata" object.
     */
    private SlideDataBean slidedata;

    public BasePageBean<HomeMsgBean> getMsgdata() {
        return msgdata;
    }

    public void setMsgdata(BasePageBean<HomeMsgBean> msgdata) {
        this.msgdata = msgdata;
    }

    public SlideDataBean getSlidedata() {
        return slidedata;
    }

    public void setSlidedata(SlideDataBean slidedata) {
        this.slidedata = slidedata;
    }


    /**
     * Field-for-field the same as MsgHomeBean.SlideDataBean, but a separate class. A change to one
     * is not reflected in the other.
     */
    public static class SlideDataBean {

        /**
         * Single text item, not a list.
         */
        private TxtmsgBean txtmsg;
        /**
         * Picture-text items in JSON array order, null if the key is missing.
         */
        private List<PictxtmsgBean> pictxtmsg;

        public TxtmsgBean getTxtmsg() {
            return txtmsg;
        }

        public void setTxtmsg(TxtmsgBean txtmsg) {
            this.txtmsg = txtmsg;
        }

        public List<PictxtmsgBean> getPictxtmsg() {
            return pictxtmsg;
        }

        public void setPictxtmsg(List<PictxtmsgBean> pictxtmsg) {
            this.pictxtmsg = pictxtmsg;
        }

        /**
         * Text item with a title, a type, a show type and a port id.
         */
        public static class TxtmsgBean {

            private String maintile;
            private String type;
            private String showtype;
            /**
             * An absent key leaves 0, the int default.
             */
            private int portid;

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

            public int getPortid() {
                return portid;
            }

            public void setPortid(int portid) {
                this.portid = portid;
            }
        }

        /**
         * Holds both maintile/subtile and maintitle/subtitle as independent fields, along with
         * train, port and media fields.
         */
        public static class PictxtmsgBean {

            /**
             * JSON key "maintile", separate from "maintitle" below.
             */
            private String maintile;
            private String subtile;
            private String thumbnailpic;
            private String type;

            /**
             * Gson maps the key "store_position_id" to this field. Only a getter is provided.
             */
            @SerializedName("store_position_id")
            private int storepositionid;
            /**
             * Uses its own name as the key and has no setter.
             */
            private int spotpositionid;


            public int getStorePositionId() {
                return storepositionid;
            }


            public int getSpotpositionid() {
                return spotpositionid;
            }


            private String train;
            private String traindate;
            private String portname;
            private String arrivetime;
            private String capacity;
            private String log;
            private String board;

            /**
             * Separate title pair. Reading getMaintitle does not fall back to maintile.
             */
            private String maintitle;
            private String subtitle;
            private String showtype;

            /**
             * Int flag, unlike videosign, which is a string. Neither is interpreted in this class.
             */
            private int trainsign;

            private String videosign;

            /**
             * Defaults to 0 when absent.
             */
            private int portid;

            public int getTrainsign() {
                return trainsign;
            }

            public void setTrainsign(int trainsign) {
                this.trainsign = trainsign;
            }

            public String getVideosign() {
                return videosign;
            }

            public void setVideosign(String videosign) {
                this.videosign = videosign;
            }

            /**
             * Display text for the train, stored apart from the train field.
             */
            private String train_display;

            public String getTrain_display() {
                return train_display;
            }

            public void setTrain_display(String train_display) {
                this.train_display = train_display;
            }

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

            public String getPortname() {
                return portname;
            }

            public void setPortname(String portname) {
                this.portname = portname;
            }

            public String getArrivetime() {
                return arrivetime;
            }

            public void setArrivetime(String arrivetime) {
                this.arrivetime = arrivetime;
            }

            public String getCapacity() {
                return capacity;
            }

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public String getLog() {
                return log;
            }

            public void setLog(String log) {
                this.log = log;
            }

            public String getBoard() {
                return board;
            }

            public void setBoard(String board) {
                this.board = board;
            }

            public String getMaintitle() {
                return maintitle;
            }

            public void setMaintitle(String maintitle) {
                this.maintitle = maintitle;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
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

            public String getThumbnailpic() {
                return thumbnailpic;
            }

            public void setThumbnailpic(String thumbnailpic) {
                this.thumbnailpic = thumbnailpic;
            }

            public String getMaintile() {
                return maintile;
            }

            public void setMaintile(String maintile) {
                this.maintile = maintile;
            }

            public String getSubtile() {
                return subtile;
            }

            public void setSubtile(String subtile) {
                this.subtile = subtile;
            }

            public int getPortid() {
                return portid;
            }

            public void setPortid(int portid) {
                this.portid = portid;
            }
        }
    }
}
