/*
 * Holds one position record (id, place name, update time, distance text and an invisibility flag)
 * as a mutable bean filled from JSON by field name. Times and distance stay as Strings exactly as
 * received. The sample in the doc comment shows distance can arrive empty, so callers must handle
 * a blank value. invisiblesign is not in that sample and reads 0 when not sent.
 */
package com.garvavan.woodpersons.bean;

public class TrainRecordBean {

    /**
     * spotpositionid : 999
     * position : 红河州屏边县
     * updatetime : 2020-06-24 18:01:06
     * distance :
     */

    private int spotpositionid;
    private String position;
    private String updatetime;
    private String distance;
    private int invisiblesign;

    public int getSpotpositionid() {
        return spotpositionid;
    }

    public void setSpotpositionid(int spotpositionid) {
        this.spotpositionid = spotpositionid;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getInvisiblesign() {
        return invisiblesign;
    }

    public void setInvisiblesign(int invisiblesign) {
        this.invisiblesign = invisiblesign;
    }
}
