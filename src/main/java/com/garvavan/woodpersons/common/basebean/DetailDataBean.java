package com.garvavan.woodpersons.common.basebean;

import java.io.Serializable;

/**
 * The item that a detail page is to show: its id and the table it lives in.
 */
public class DetailDataBean implements Serializable {
    private int mainid;
    private String table_type;

    public int getMainid() {
        return mainid;
    }

    public String getTable_type() {
        return table_type;
    }
}
