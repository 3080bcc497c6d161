package com.garvavan.woodpersons.bean;

/**
 * Reply of entering the buy request form: the user's defaults (port, name, phone) for a new
 * request, and the saved request when one is edited.
 */
public class WoodBuyBaseBean {
    private UserBean userdata;
    private BuyBean detail;

    public UserBean getUserdata() {
        return userdata;
    }

    public BuyBean getDetail() {
        return detail;
    }
}
