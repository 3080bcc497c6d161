package com.garvavan.woodpersons.common.security;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;
import java.util.SortedMap;

/**
 * Request signing in the WeChat Pay manner: the parameters in ascending key order as
 * k1=v1&k2=v2&..., then &key=KEY, hashed with MD5 in upper-case hex. Empty values and a "sign"
 * or "key" parameter are left out. The server checks the same sign over the fields it receives.
 */
public class WxSignUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A random string of length letters and digits, so that no two requests sign alike.
     */
    public static String createNonceStr(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static String createWxPaySign(String key, SortedMap<Object, Object> parameters) {
        return Md5Security.getMD5(signText(parameters) + "key=" + key).toUpperCase();
    }

    /**
     * The parameters and their sign as a form body (values URL-encoded), for a WebView POST.
     */
    public static String createPostData(String key, SortedMap<Object, Object> parameters) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<Object, Object> entry : parameters.entrySet()) {
                if (entry.getValue() != null) {
                    sb.append(entry.getKey()).append('=')
                            .append(URLEncoder.encode(entry.getValue().toString(), "UTF-8")).append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.append("sign=").append(createWxPaySign(key, parameters)).toString();
    }

    private static String signText(SortedMap<Object, Object> parameters) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Object, Object> entry : parameters.entrySet()) {
            String k = entry.getKey().toString();
            Object v = entry.getValue();
            if (v != null && !"".equals(v.toString()) && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k).append('=').append(v).append('&');
            }
        }
        return sb.toString();
    }
}
