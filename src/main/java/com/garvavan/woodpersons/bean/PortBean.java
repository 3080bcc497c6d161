/*
 * Pairs a port id with its name. There is no no-argument constructor, so every instance is built
 * with both values, though the setters can change them later. It is Serializable because its
 * fields are an int and a String.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

public class PortBean implements Serializable {
    private String portname;
    private int portid;

    public PortBean(int portid,String portname){
        this.portid = portid;
        this.portname = portname;
    }

    public void setPortname(String portname) {
        this.portname = portname;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }

    public String getPortname() {
        return portname;
    }

    public int getPortid() {
        return portid;
    }
}
