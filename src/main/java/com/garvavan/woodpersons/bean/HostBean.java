/*
 * Holds one unit's id, name and contact phone, all set once by the constructor and then only read;
 * it is Serializable so it can be passed whole.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

/*
 * 单位列表
 * */
public class HostBean implements Serializable {
    private int hostid;
    private String hostname;
    private String contactphone;

    public HostBean(int hostid, String hostname, String contactphone) {
        this.hostid = hostid;
        this.hostname = hostname;
        this.contactphone = contactphone;
    }

    public int getHostid() {
        return hostid;
    }

    public String getHostname() {
        return hostname;
    }

    public String getContactphone() {
        return contactphone;
    }
}
