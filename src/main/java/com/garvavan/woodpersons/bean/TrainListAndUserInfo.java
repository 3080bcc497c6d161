/*
 * Wraps one response that bundles a user record, a list of AllPositionBean store entries and a
 * list of CityBean cities. Each part is set and read on its own, and any of them is null when the
 * JSON omits it.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

public class TrainListAndUserInfo {


    private UserBean userdata;
    private List<AllPositionBean> storedata;
    private List<CityBean> citydata;

    public List<AllPositionBean> getStoredata() {
        return storedata;
    }

    public void setStoredata(List<AllPositionBean> storedata) {
        this.storedata = storedata;
    }

    public UserBean getUserdata() {
        return userdata;
    }

    public void setUserdata(UserBean userdata) {
        this.userdata = userdata;
    }

    public List<CityBean> getCitydata() {
        return citydata;
    }

    public void setCitydata(List<CityBean> citydata) {
        this.citydata = citydata;
    }
}
