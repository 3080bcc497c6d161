/*
 * Plain holder for an int srv_code, an apk_path string and an upd_msg string, each with a getter
 * and a setter; toString keeps Object's default class-and-hash form.
 */
package com.garvavan.woodpersons.bean;

public class AppInfo {
    private int srv_code;
    private String apk_path;
    private String upd_msg;

    public int getSrv_code() {
        return srv_code;
    }

    public void setSrv_code(int srv_code) {
        this.srv_code = srv_code;
    }

    public String getApk_path() {
        return apk_path;
    }

    public void setApk_path(String apk_path) {
        this.apk_path = apk_path;
    }

    public String getUpd_msg() {
        return upd_msg;
    }

    public void setUpd_msg(String upd_msg) {
        this.upd_msg = upd_msg;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
