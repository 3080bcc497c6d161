/*
 * Port or city entry read by Gson, where the JSON key "portname" fills cityname. It extends
 * BaseIndexPinyinBean and gives cityname back from getTarget as its target string. getCity and
 * setCity are the accessors for the same field.
 */
package com.garvavan.woodpersons.bean;

import com.google.gson.annotations.SerializedName;
import com.garvavan.woodpersons.common.indexlib.BaseIndexPinyinBean;

import java.io.Serializable;

public class CityBean extends BaseIndexPinyinBean implements Serializable {
    @SerializedName("portname")
    private String cityname;
    private int portid;

    /**
     * No setter or constructor writes this field, so it stays null unless Gson fills it from a
     * JSON "initial" key.
     */
    private String initial;
    public String getInitial() {
        return initial;
    }



    public CityBean(int portid, String cityname) {
        this.cityname = cityname;
        this.portid = portid;
    }

    public int getPortid() {
        return portid;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }


    public CityBean() {
    }

    public String getCity() {
        return cityname;
    }

    /**
     * Returns this, so calls can be chained, for example new CityBean().setCity("x").
     */
    public CityBean setCity(String city) {
        this.cityname = city;
        return this;
    }

    @Override
    public String getTarget() {
        return cityname;
    }

}
