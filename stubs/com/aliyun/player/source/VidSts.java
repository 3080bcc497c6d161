/*
 * Stand-in for the Aliyun player SDK (not served): a video source named by its video id and
 * played with STS credentials. It only carries the values; the player that would resolve it is a
 * renderer and is not rebuilt. Own code, written from the app's callers.
 */
package com.aliyun.player.source;

public class VidSts {

    private String vid;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String region;
    private String title;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
