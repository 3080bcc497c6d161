/*
 * Result of one recognition record entry: an import id, a car number, an agent, track and order
 * text, comments and an int success flag. It is a plain holder with getters, setters and a
 * toString for logging.
 */
package com.garvavan.woodpersons.bean;

public class OcrAliRecordDetailBean {

    private int imp_id;
    private String carnum;
    private String agent_name;
    private String stationtrack;
    private String trainorder;
    private String comments;
    /**
     * The success flag is an int, not a boolean. Nothing in this class reads it as true or false.
     */
    private int is_suc;

    public int getImp_id() {
        return imp_id;
    }

    public void setImp_id(int imp_id) {
        this.imp_id = imp_id;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getStationtrack() {
        return stationtrack;
    }

    public void setStationtrack(String stationtrack) {
        this.stationtrack = stationtrack;
    }

    public String getTrainorder() {
        return trainorder;
    }

    public void setTrainorder(String trainorder) {
        this.trainorder = trainorder;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIs_suc() {
        return is_suc;
    }

    public void setIs_suc(int is_suc) {
        this.is_suc = is_suc;
    }

    /**
     * Wraps each string field in single quotes and writes a null one as 'null'. For example,
     * carnum "A1" appears as carnum='A1', and imp_id 7 appears as imp_id=7, with no quotes.
     */
    @Override
    public String toString() {
        return "OcrAliRecordDetailBean{" +
                "imp_id=" + imp_id +
                ", carnum='" + carnum + '\'' +
                ", agent_name='" + agent_name + '\'' +
                ", stationtrack='" + stationtrack + '\'' +
                ", trainorder='" + trainorder + '\'' +
                ", comments='" + comments + '\'' +
                ", is_suc=" + is_suc +
                '}';
    }
}
