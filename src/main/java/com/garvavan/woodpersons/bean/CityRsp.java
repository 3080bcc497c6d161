/*
 * Gson response holding three city lists mapped from the keys "his", "hot" and "port". The fields
 * are package-private with getters only, so any list missing from the JSON stays null.
 */
package com.garvavan.woodpersons.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityRsp {
    @SerializedName("his")
    List<CityBean> historycitylist;
    @SerializedName("hot")
    List<CityBean> hotcitylist;
    @SerializedName("port")
    List<CityBean> allcitylist;

    public List<CityBean> getAllcitylist() {
        return allcitylist;
    }

    public List<CityBean> getHotcitylist() {
        return hotcitylist;
    }

    public List<CityBean> getHistorycitylist() {
        return historycitylist;
    }
}
