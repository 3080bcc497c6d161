/*
 * Serializable photo entry with a picture id, path, title and a list of WagonsWords items, each
 * tied to a picture id. WagonsWords comes in two shapes. A plate item has type 1, data_type 1 and
 * the plate text. A placeholder item has data_type 2, an empty wagon string and a type the caller
 * chooses. WagonsWords is itself Serializable, so serializing an entry with a filled wagonsList
 * does not throw NotSerializableException for its elements.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;
import java.util.List;

public class CroPicBean implements Serializable{    //图片照片
    private int picid;
    private String path;
    private String title;
    private List<WagonsWords> wagonsList;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Path form: title stays null, and wagonsList stays null until setWagonsList is called.
     */
    public CroPicBean(int picid, String path) {
        this.picid = picid;
        this.path = path;
    }
    /**
     * Title form: path stays null, so getPath returns null for entries built this way.
     */
    public CroPicBean(String title, int picid) {
        this.picid = picid;
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPicid() {
        return picid;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public List<WagonsWords> getWagonsList() {
        return wagonsList;
    }

    public void setWagonsList(List<WagonsWords> wagonsList) {
        this.wagonsList = wagonsList;
    }

    @Override
    public String toString() {
        // Includes wagonsList, which prints each element through WagonsWords.toString.
        return "CroPicBean{" +
                "picid=" + picid +
                ", path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", wagonsList=" + wagonsList +
                '}';
    }

    public static class WagonsWords implements Serializable{
        private String title;
        private String wagon;
        private int picid;
        private int type = 1;// 1：是车牌号
        private int data_type = 1;// 1：车牌号，2：+号

        private boolean isTopData = false;

        /**
         * Placeholder constructor. wagon becomes "" rather than null, so getWagon does not return
         * null for this shape. data_type 2 is the "+" value named in the field comment. type comes
         * from the caller and may differ from 1.
         */
        public WagonsWords( int picid, int type) {
            this.wagon = "";
            this.picid = picid;
            this.type = type;
            data_type = 2;
        }

        /**
         * Plate constructor. It sets type and data_type back to 1 explicitly, even though the
         * field defaults are already 1.
         */
        public WagonsWords(String wagon, int picid) {
            this.wagon = wagon;
            this.picid = picid;
            type = 1;
            data_type = 1;
        }

      public   int getType() {
            return type;
        }

       public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }

        public void setType(int type) {
            this.type = type;
        }



        public String getWagon() {
            return wagon;
        }

        public void setWagon(String wagon) {
            this.wagon = wagon;
        }

        public int getPicid() {
            return picid;
        }

        public void setPicid(int picid) {
            this.picid = picid;
        }

        @Override
        public String toString() {
            // Leaves out title, so items that differ only in title print alike.
            return "WagonsWords{" +
                    "wagon='" + wagon + '\'' +
                    ", picid=" + picid +
                    ", type=" + type +
                    ", data_type=" + data_type +
                    '}';
        }
    }
}
