/*
 * Menu entry built in code through one of four constructors, each setting the title and menuid
 * plus an optional icon and remark; there are no setters.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

public class HomeMenu implements Serializable{
    private String title;
    /**
     * Constructors that skip icon leave it 0 and those that skip remark leave it null, so callers
     * must check before using either.
     */
    private int icon;
    private int menuid;
    private String remark;

    public HomeMenu(String title,String remark,int menuid) {
        this.title = title;
        this.remark = remark;
        this.menuid = menuid;
    }

    public HomeMenu(String title, int icon,int menuid) {
        this.title = title;
        this.icon = icon;
        this.menuid = menuid;
    }

    public HomeMenu(String title,int icon,int menuid,String remark) {
        this.title = title;
        this.icon = icon;
        this.menuid = menuid;
        this.remark = remark;
    }

    public HomeMenu(String title,int menuid) {
        this.title = title;
        this.menuid = menuid;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getMenuid() {
        return menuid;
    }

    public String getRemark() {
        return remark;
    }
}
