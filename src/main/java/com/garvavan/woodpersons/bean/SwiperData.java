/*
 * Holds one position entry, made up of a name, three int flags, two decimal-text fields and a
 * capacity, filled by name-matched JSON and mutable through plain setters. The doc comment above
 * the fields shows a sample payload. log, board and capacity are kept as Strings even where the
 * sample shows numbers, so any numeric use needs parsing by the caller. Fields missing from the
 * JSON keep 0 or null.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

public class SwiperData implements Serializable {

    /**
     * positionname : 阿坝州文成县
     * displaysign : 0
     * spotpositionid : 177
     * updatesign : 0
     * log : 103.883628
     * board : 14.195027
     * capacity : 1
     */

    private String positionname;
    private int displaysign;
    private int spotpositionid;
    private int updatesign;
    private String log;
    private String board;
    private String capacity;
    private int showsubnode;//隐藏显示子节点     0-72名   1-显示

    public String getPositionname() {
        return positionname;
    }

    public void setPositionname(String positionname) {
        this.positionname = positionname;
    }

    public int getDisplaysign() {
        return displaysign;
    }

    public void setDisplaysign(int displaysign) {
        this.displaysign = displaysign;
    }

    public int getSpotpositionid() {
        return spotpositionid;
    }

    public void setSpotpositionid(int spotpositionid) {
        this.spotpositionid = spotpositionid;
    }

    public int getUpdatesign() {
        return updatesign;
    }

    public void setUpdatesign(int updatesign) {
        this.updatesign = updatesign;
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

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public int getShowsubnode() {
        return showsubnode;
    }

    public void setShowsubnode(int showsubnode) {
        this.showsubnode = showsubnode;
    }

    /**
     * Returns Object's default class-name-and-hash text, not the position fields.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
