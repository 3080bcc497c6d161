package com.garvavan.aliyuncommon.upgrade;

/**
 * The answer of Aliyun/getNewVersion in the server's usual form {code, msg, data}: data is the
 * newest version of the app, with its version code and name, the APK's download address (url)
 * and what it brings (content). Without data the version code reads 0, so nothing is offered.
 */
public class UpgradeBean {

    private Version data;

    static class Version {
        private int versionCode;
        private String versionName;
        private String url;
        private String content;
    }

    public int getVersionCode() {
        return data == null ? 0 : data.versionCode;
    }

    public String getVersionName() {
        return data == null ? "" : data.versionName;
    }

    public String getUrl() {
        return data == null ? null : data.url;
    }

    public String getContent() {
        return data == null ? null : data.content;
    }
}
