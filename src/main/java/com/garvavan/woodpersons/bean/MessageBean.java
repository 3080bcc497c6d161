/*
 * Holds one message record as parsed from JSON, and its accessors simply read or write fields. The
 * content is kept as fixed slots: a "first" line, five keyword lines and a remark line, each with
 * a color and a value string, plus five key titles. Identity and type come from JSON: msgid is
 * read from the key "id". Read state is stored as an int flag and exposed only through the boolean
 * helpers isUnRead and setRead_sign, so callers never handle the raw number.
 */
package com.garvavan.woodpersons.bean;

import com.google.gson.annotations.SerializedName;

public class MessageBean {

    /**
     * Template type is kept as a string and is not checked or used by any logic in this class.
     */
    private String template_type;
    private String keyname;//业务名称
    private String keyvalue;//消息摘要
    /**
     * Plain int flag with a getter and a setter. Nothing in this class reads its value or checks
     * its range.
     */
    private int app_send_sign;
    private String new_key_name;
    private String new_key_value;
    private String typename;
    private String templatedesc;


    /**
     * First-line pair: a color string and the text shown with it, stored separately and not
     * validated.
     */
    private String firstcolor;
    private String firstvalue;
    private String topcolor;
    /**
     * Link string stored as given, with no URL parsing or check.
     */
    private String msglinkurl;

    /**
     * Five title slots numbered 1 to 5. Their numbers match the keywordN pairs below, but no code
     * here ties them together.
     */
    private String key1_title;
    private String key2_title;
    private String key3_title;
    private String key4_title;
    private String key5_title;

    /**
     * Gson fills this field from the JSON key "id", not "msgid". It has a getter but no setter, so
     * its value comes only from deserialization or reflection.
     */
    @SerializedName("id")
    private int msgid;
    private int userid;

    /**
     * The annotation repeats the field's own name, so the JSON key is "msgtype". Like msgid, it
     * has no setter.
     */
    @SerializedName("msgtype")
    private int msgtype;

    /**
     * The send time stays a raw string: nothing here parses it, so the format is whatever the JSON
     * holds.
     */
    private String timetosend;


    /**
     * Remark pair, stored the same way as the first-line and keyword pairs.
     */
    private String remarkcolor;
    private String remarkvalue;

    /**
     * Five fixed keyword slots, each a color and value pair. A sixth keyword would need new fields
     * and accessors, because there is no list.
     */
    private String keyword1color;
    private String keyword1value;
    private String keyword2color;
    private String keyword2value;
    private String keyword3color;
    private String keyword3value;
    private String keyword4color;
    private String keyword4value;
    private String keyword5color;
    private String keyword5value;

    // 1 = read
    @SerializedName("read_sign")
    private int read_sign;

    /**
     * Treats any value other than 1 as unread: 0 gives true, 2 gives true, 1 gives false. The
     * result is a boxed Boolean built from a primitive comparison, so it is never null.
     */
    public Boolean isUnRead() {
        return read_sign != 1;
    }

    /**
     * Takes a boolean rather than an int, so only 1 or 0 can be written back. After
     * setRead_sign(true), isUnRead() returns false.
     */
    public void setRead_sign(boolean readable) {
        if (readable) {
            read_sign = 1;
        } else {
            read_sign = 0;
        }
    }

    /**
     * Read-only: the type comes from the JSON and there is no setter to change it.
     */
    public int getMsgtype() {
        return msgtype;
    }

    public int getMsgid() {
        return msgid;
    }


    public String getMsglinkurl() {
        return msglinkurl;
    }

    public void setMsglinkurl(String msglinkurl) {
        this.msglinkurl = msglinkurl;
    }

    public String getTopcolor() {
        return topcolor;
    }

    public void setTopcolor(String topcolor) {
        this.topcolor = topcolor;
    }

    public String getFirstvalue() {
        return firstvalue;
    }

    public void setFirstvalue(String firstvalue) {
        this.firstvalue = firstvalue;
    }

    public String getFirstcolor() {
        return firstcolor;
    }

    public void setFirstcolor(String firstcolor) {
        this.firstcolor = firstcolor;
    }

    public String getKeyword1value() {
        return keyword1value;
    }

    public void setKeyword1value(String keyword1value) {
        this.keyword1value = keyword1value;
    }

    public String getKeyword1color() {
        return keyword1color;
    }

    public void setKeyword1color(String keyword1color) {
        this.keyword1color = keyword1color;
    }

    public String getKeyword2value() {
        return keyword2value;
    }

    public void setKeyword2value(String keyword2value) {
        this.keyword2value = keyword2value;
    }

    public String getKeyword2color() {
        return keyword2color;
    }

    public void setKeyword2color(String keyword2color) {
        this.keyword2color = keyword2color;
    }

    public String getKeyword3value() {
        return keyword3value;
    }

    public void setKeyword3value(String keyword3value) {
        this.keyword3value = keyword3value;
    }

    public String getKeyword3color() {
        return keyword3color;
    }

    public void setKeyword3color(String keyword3color) {
        this.keyword3color = keyword3color;
    }

    public String getKeyword4value() {
        return keyword4value;
    }

    public void setKeyword4value(String keyword4value) {
        this.keyword4value = keyword4value;
    }

    public String getKeyword4color() {
        return keyword4color;
    }

    public void setKeyword4color(String keyword4color) {
        this.keyword4color = keyword4color;
    }

    public String getKeyword5value() {
        return keyword5value;
    }

    public void setKeyword5value(String keyword5value) {
        this.keyword5value = keyword5value;
    }

    public String getKeyword5color() {
        return keyword5color;
    }

    public void setKeyword5color(String keyword5color) {
        this.keyword5color = keyword5color;
    }

    public String getRemarkvalue() {
        return remarkvalue;
    }

    public void setRemarkvalue(String remarkvalue) {
        this.remarkvalue = remarkvalue;
    }

    public String getRemarkcolor() {
        return remarkcolor;
    }

    public void setRemarkcolor(String remarkcolor) {
        this.remarkcolor = remarkcolor;
    }


    /**
     * Unlike msgid, userid has a setter and uses its own field name as the JSON key.
     */
    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public void setKeyvalue(String keyvalue) {
        this.keyvalue = keyvalue;
    }

    public String getTimetosend() {
        return timetosend;
    }

    public void setTimetosend(String timetosend) {
        this.timetosend = timetosend;
    }

    /**
     * Returns the raw int unchanged. Any meaning of its values is decided by callers.
     */
    public int getApp_send_sign() {
        return app_send_sign;
    }

    public void setApp_send_sign(int app_send_sign) {
        this.app_send_sign = app_send_sign;
    }

    public String getNew_key_name() {
        return new_key_name;
    }

    public void setNew_key_name(String new_key_name) {
        this.new_key_name = new_key_name;
    }

    public String getNew_key_value() {
        return new_key_value;
    }

    public void setNew_key_value(String new_key_value) {
        this.new_key_value = new_key_value;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTemplatedesc() {
        return templatedesc;
    }

    public void setTemplatedesc(String templatedesc) {
        this.templatedesc = templatedesc;
    }

    public String getTemplate_type() {
        return template_type;
    }

    public void setTemplate_type(String template_type) {
        this.template_type = template_type;
    }


    public String getKey1_title() {
        return key1_title;
    }

    public void setKey1_title(String key1_title) {
        this.key1_title = key1_title;
    }

    public String getKey2_title() {
        return key2_title;
    }

    public void setKey2_title(String key2_title) {
        this.key2_title = key2_title;
    }

    public String getKey3_title() {
        return key3_title;
    }

    public void setKey3_title(String key3_title) {
        this.key3_title = key3_title;
    }

    public String getKey4_title() {
        return key4_title;
    }

    public void setKey4_title(String key4_title) {
        this.key4_title = key4_title;
    }

    public String getKey5_title() {
        return key5_title;
    }

    public void setKey5_title(String key5_title) {
        this.key5_title = key5_title;
    }
}
