/*
 * Maps a HostType value to its base URL: MCR_HOST_TYPE gives MCR_HOST, WX_HOST_TYPE gives WX_HOST,
 * and any other value falls through the switch to the empty string it started with.
 */
package com.garvavan.woodpersons.api;

public class ApiConstants {

    public static final String MCR_HOST = "https://api-main.example/public/index.php/";
    public static final String MCR_HOST1 = "https://api-alt.example/public/index.php/";
    public static final String WX_HOST = "https://api.weixin.qq.com/sns/";

    public static String getHost(int hostType){
        String host = "";
        switch (hostType){
            case HostType.MCR_HOST_TYPE:
                host = MCR_HOST;
                break;
            case HostType.WX_HOST_TYPE:
                host = WX_HOST;
                break;
        }
        return host;
    }
}
