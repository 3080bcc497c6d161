package com.garvavan.woodpersons.bean;

/**
 * A wood stuff (树种) of the calculators' lists: the same stuffid and stuffname as
 * WoodBase.StuffBean, under the name the calculator replies use.
 */
public class StuffBean extends WoodBase.StuffBean {

    public StuffBean(int stuffid, String stuffname) {
        super(stuffid, stuffname);
    }
}
