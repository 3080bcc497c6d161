/*
 * Pairs a list position with a checked flag and the SpecBean at that position, so the selection
 * state travels with the spec it belongs to. There is no empty constructor, so all three values
 * are set at creation.
 */
package com.garvavan.woodpersons.bean;

public class CheckBean {
    private int position;
    private boolean ischeck;
    private SpecBean specBean;
    public CheckBean(int position, boolean ischeck,SpecBean specBean) {
        // The position is stored as given and is not checked against any list size here.
        this.position = position;
        this.ischeck = ischeck;
        this.specBean=specBean;
    }

    public SpecBean getSpecBean() {
        return specBean;
    }

    public void setSpecBean(SpecBean specBean) {
        this.specBean = specBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
