/*
 * Carries two phone strings, hostphone and phone, with a getter and setter each; neither is
 * checked or formatted, and both being Strings keeps the class Serializable.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

public class PhoneBean implements Serializable {

    private String hostphone;
    private String phone;

    public String getHostphone() {
        return hostphone;
    }

    public void setHostphone(String hostphone) {
        this.hostphone = hostphone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
