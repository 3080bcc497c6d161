/*
 * Groups the cities under one initial. The list reference is stored as passed, not copied, so
 * later changes to the caller's list show through getCityBeansList.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

public class CityBeanArr {
    private String initial;
    private List<CityBean> cityBeansList;

    public CityBeanArr(String initial, List<CityBean> cityBeansList) {
        this.initial = initial;
        this.cityBeansList = cityBeansList;
    }

    public String getInitial() {
        return initial;
    }

    public List<CityBean> getCityBeansList() {
        return cityBeansList;
    }
}
