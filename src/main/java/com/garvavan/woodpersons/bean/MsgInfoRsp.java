/*
 * Detail record for one message, with port, phone, text content and an optional list of picture
 * and video entries. The getters for the three text values turn null or empty into "", so callers
 * can use them without null checks. The phone is stored under the JSON key "phone" but is exposed
 * as "contactphone".
 */
package com.garvavan.woodpersons.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgInfoRsp {

    private int msgid;
    private int portid;
    private String portname;
    /**
     * Gson fills this from the key "phone". The accessors are named getContactphone and
     * setContactphone, and that name plays no part in deserialization.
     */
    private String phone;
    private String content;


    /**
     * Read from the key "picvideodata". Getter only. It is null when the key is absent, because no
     * default list is set.
     */
    @SerializedName("picvideodata")
    private List<HomeMsgBean.PicVideoBean> picVideoBeanList;

    public List<HomeMsgBean.PicVideoBean> getPicVideoBeanList() {
        return picVideoBeanList;
    }

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public int getPortid() {
        return portid;
    }

    public void setPortid(int portid) {
        this.portid = portid;
    }

    public String getPortname() {
        // TextUtils.isEmpty treats both null and "" as empty, so this getter returns "" in both
        // cases and never null.
        return TextUtils.isEmpty(portname) ? "" : portname;
    }

    public void setPortname(String portname) {
        this.portname = portname;
    }

    public String getContent() {
        // Returns "" for null or empty content, so text views can take the result directly.
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContactphone() {
        // Reads the phone field. A null phone becomes "".
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public void setContactphone(String contactphone) {
        this.phone = contactphone;
    }
}
