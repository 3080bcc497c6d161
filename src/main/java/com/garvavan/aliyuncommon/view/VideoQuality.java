/*
 * Maps three quality choices to the short code strings returned by getValue.
 */
package com.garvavan.aliyuncommon.view;

public enum VideoQuality {
    DEFAULT("OD"),
    DOWNLOAD("LD"),
    PLAY("FD"),
    ;



    private String mValue;


    private VideoQuality(String value) {
        mValue = value;
    }


    public String getValue() {
        return mValue;
    }



}
