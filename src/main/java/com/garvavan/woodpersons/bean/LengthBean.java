/*
 * Holds one length option with a selection count and a checked flag. The three constructors each
 * fill a different set of fields. The count changes one step at a time through incOrDecSelCount.
 */
package com.garvavan.woodpersons.bean;

/**
 * 长度规格
 * */
public class LengthBean {
    private int position;
    /**
     * Starts at 0 unless the four-argument constructor passes another value.
     */
    private int sel_count = 0;
    private String length_name;
    private String lenstr;
    /**
     * Kept apart from sel_count; nothing here links a count above zero to being checked.
     */
    private boolean ischecked = false;

    public LengthBean(int position, int sel_count, String length_name, String lenstr) {
        this.position = position;
        this.sel_count = sel_count;
        this.length_name = length_name;
        this.lenstr = lenstr;
    }

    /**
     * Leaves lenstr null and sel_count at 0.
     */
    public LengthBean( int position, String length_name) {
        this.position = position;
        this.length_name = length_name;
    }

    /**
     * Leaves position and sel_count at 0.
     */
    public LengthBean( String length_name, String lenstr) {
        this.length_name = length_name;
        this.lenstr = lenstr;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSel_count() {
        return sel_count;
    }

    public void setSel_count(int sel_count) {
        this.sel_count = sel_count;
    }

    public String getLength_name() {
        return length_name;
    }

    public void setLength_name(String length_name) {
        this.length_name = length_name;
    }

    public String getLenstr() {
        return lenstr;
    }

    public void setLenstr(String lenstr) {
        this.lenstr = lenstr;
    }

    /**
     *有加 1 的 也有减 1 的
     * **/
    public void incOrDecSelCount(boolean increase){
       // No bound is checked in either direction: from 0, one decrease gives -1.
       if (increase){
           sel_count++;
       }else {
           sel_count--;
       }
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
