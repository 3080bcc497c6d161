package com.garvavan.aliyuncommon.sts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Temporary STS credentials for uploading and playing videos, as the app's server hands them out.
 * expiration is the UTC time they stop working, e.g. "2026-12-17T05:30:00Z".
 */
public class StsTokenInfo {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    /**
     * True from the expiration time on. A missing or unreadable time counts as expired, so such
     * credentials are never used.
     */
    public boolean isExpired() {
        return isExpired(expiration);
    }

    /**
     * The same rule for an expiration time held apart from a token.
     */
    public static boolean isExpired(String expiration) {
        if (expiration == null) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return System.currentTimeMillis() >= format.parse(expiration).getTime();
        } catch (ParseException e) {
            return true;
        }
    }
}
