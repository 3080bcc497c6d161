/*
 * Serializable model made of a PlandataBean with its plan fields and a list of DetailsBean rows, a
 * top-level plantime string, a list of ArriveBean groups that each hold a stuffname and DataBean
 * rows, and a list of ColumsBean entries that pair an id with an int active value. Every type is a
 * plain field holder with no logic linking one part to another, so a name or id repeated at two
 * levels can disagree. DetailsBean and ColumsBean can be built only through their argument
 * constructors.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also needs the objects placed in the arrive, colums and details lists to
 * be serializable, because only their element types are declared Serializable here.
 */
public class ArrivePlanRsp implements Serializable {

    private PlandataBean plandata;
    /**
     * Kept apart from PlandataBean's own plantime; nothing copies one into the other, so setting
     * either leaves the other as it was.
     */
    private String plantime;
    private List<ArriveBean> arrive;
    private List<ColumsBean> colums;

    public String getPlantime() {
        return plantime;
    }

    public void setPlantime(String plantime) {
        this.plantime = plantime;
    }

    public PlandataBean getPlandata() {
        return plandata;
    }

    public void setPlandata(PlandataBean plandata) {
        this.plandata = plandata;
    }

    public List<ColumsBean> getColums() {
        return colums;
    }

    public void setColums(List<ColumsBean> colums) {
        this.colums = colums;
    }

    public List<ArriveBean> getArrive() {
        return arrive;
    }

    public void setArrive(List<ArriveBean> arrive) {
        this.arrive = arrive;
    }


    /**
     * Groups DataBean rows under a stuffname; each DataBean also has its own stuffname field,
     * which is not filled from this one.
     */
    public  static  class ArriveBean implements Serializable {
        private String stuffname;
        private List<DataBean> data;

        public String getStuffname() {
            return stuffname;
        }

        public void setStuffname(String stuffname) {
            this.stuffname = stuffname;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One row of an ArriveBean group: kind id and name, stuff id and name, the carsnum text,
         * and a product length held twice, as the int productlen and as the lenname text.
         */
        public static class DataBean implements Serializable {
            private int kindid;
            private String kindname;
            /**
             * carsnum is text, so any count it holds is neither checked nor summed here.
             */
            private String carsnum;
            private int stuffid;
            /**
             * Int length stored apart from lenname; setting one never updates the other.
             */
            private int productlen;

            private String lenname;

            public String getLenname() {
                return lenname;
            }

            public void setLenname(String lenname) {
                this.lenname = lenname;
            }

            private String stuffname;

            public String getStuffname() {
                return stuffname;
            }

            public void setStuffname(String stuffname) {
                this.stuffname = stuffname;
            }

            public String getKindname() {
                return kindname;
            }

            public void setKindname(String kindname) {
                this.kindname = kindname;
            }

            public String getCarsnum() {
                return carsnum;
            }

            public void setCarsnum(String carsnum) {
                this.carsnum = carsnum;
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



            public int getProductlen() {
                return productlen;
            }

            public void setProductlen(int productlen) {
                this.productlen = productlen;
            }
        }
    }

    /**
     * Plan header: a numeric planid and portid plus text fields for dates, times, counts and
     * content, with the DetailsBean rows beneath it.
     */
    public static class PlandataBean implements Serializable {
        private String content;
        private int planid;
        private int portid;
        private String portname;
        private String plandate;
        private String plantime;
        private String plantwo;
        /**
         * Held as a String, so no numeric range is enforced on it.
         */
        private String stockcount;
        private String updatetime;
        private String instime;
        private String timeone;
        private String timetwo;
        private String planone;
        private String planonestr;
        /**
         * Null until setDetails is called; no empty list is created by default.
         */
        private List<DetailsBean> details;


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTimeone() {
            return timeone;
        }

        public void setTimeone(String timeone) {
            this.timeone = timeone;
        }

        public String getTimetwo() {
            return timetwo;
        }

        public void setTimetwo(String timetwo) {
            this.timetwo = timetwo;
        }

        public String getPlanone() {
            return planone;
        }

        public void setPlanone(String planone) {
            this.planone = planone;
        }

        public String getPortname() {
            return portname;
        }

        public void setPortname(String portname) {
            this.portname = portname;
        }

        public String getPlanonestr() {
            return planonestr;
        }

        public void setPlanonestr(String planonestr) {
            this.planonestr = planonestr;
        }

        public int getPlanid() {
            return planid;
        }

        public void setPlanid(int planid) {
            this.planid = planid;
        }

        public int getPortid() {
            return portid;
        }

        public void setPortid(int portid) {
            this.portid = portid;
        }

        public String getPlandate() {
            return plandate;
        }

        public void setPlandate(String plandate) {
            this.plandate = plandate;
        }

        public String getPlantime() {
            return plantime;
        }

        public void setPlantime(String plantime) {
            this.plantime = plantime;
        }

        public String getPlantwo() {
            return plantwo;
        }

        public void setPlantwo(String plantwo) {
            this.plantwo = plantwo;
        }

        public String getStockcount() {
            return stockcount;
        }

        public void setStockcount(String stockcount) {
            this.stockcount = stockcount;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getInstime() {
            return instime;
        }

        public void setInstime(String instime) {
            this.instime = instime;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * One plan line with an int plannumber, an int planid and three count strings; the only
         * constructor takes plannum, so every row must be given one.
         */
        public static class DetailsBean implements Serializable {
            /**
             * Separate from the String plannum; neither field is derived from the other.
             */
            private int plannumber;
            /**
             * The explicit 0 matches Java's default, so a new row reports planid 0 until setPlanid
             * is called.
             */
            private int planid = 0;
            private String totalcount;
            private String plannum;
            private String boardcount;

            /**
             * Starts the three count strings at "" instead of null, so a fresh row built with
             * plannum "A" returns "A" from getPlannum and "" from getTotalcount, getBoardcount and
             * getLogcount.
             */
            public DetailsBean(String plannum) {
                this.plannum = plannum;
                this.totalcount = "";
                this.boardcount = "";
                this.logcount = "";
            }

            /**
             * Declared after the constructor but still assigned by it; it has no initializer of
             * its own, so it keeps the "" set there.
             */
            private String logcount;

            public int getPlannumber() {
                return plannumber;
            }

            public void setPlannumber(int plannumber) {
                this.plannumber = plannumber;
            }

            public int getPlanid() {
                return planid;
            }

            public void setPlanid(int planid) {
                this.planid = planid;
            }

            public String getPlannum() {
                return plannum;
            }

            public void setPlannum(String plannum) {
                this.plannum = plannum;
            }

            public String getTotalcount() {
                return totalcount;
            }

            public void setTotalcount(String totalcount) {
                this.totalcount = totalcount;
            }

            public String getBoardcount() {
                return boardcount;
            }

            public void setBoardcount(String boardcount) {
                this.boardcount = boardcount;
            }

            public String getLogcount() {
                return logcount;
            }

            public void setLogcount(String logcount) {
                this.logcount = logcount;
            }
        }
    }

    /**
     * Pairs a String id with an int active value; no range is checked, so any int is stored.
     */
    public static class ColumsBean implements Serializable {
        private String id;
        private int active;

        /**
         * The only constructor, so both values must be supplied when an entry is made; the setters
         * can change them later.
         */
        public ColumsBean(String id,int active){
            this.id = id;
            this.active = active;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getActive() {
            return active;
        }

        public void setActive(int active) {
            this.active = active;
        }
    }
}
