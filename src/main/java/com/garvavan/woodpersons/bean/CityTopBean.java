/*
 * Item holding a single text value. setTxt returns this, so it can be chained after construction.
 */
package com.garvavan.woodpersons.bean;

public class CityTopBean {
    private String txt;

    public CityTopBean(String txt) {
        this.txt = txt;
    }

    public String getTxt() {
        return txt;
    }

    public CityTopBean setTxt(String txt) {
        this.txt = txt;
        return this;
    }
}
