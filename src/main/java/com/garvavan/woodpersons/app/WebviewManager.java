/*
 * Holds the news detail endpoint and builds its signed POST body from the user token and fixed
 * client fields.
 */
package com.garvavan.woodpersons.app;

import com.garvavan.woodpersons.common.security.WxSignUtils;

import java.util.SortedMap;
import java.util.TreeMap;

public class WebviewManager {

    public static  String NewsUrl = "https://appserver.example/public/index.php//News/getNewsDetail";

    private  static  String NewsUrl_PARAM = "newsid=";


    public static  String  getNewDetailPostData(int newsid){
        // A TreeMap hands the keys to the signer in sorted order; the nonce comes from
        // createNonceStr(6) and versioncode is fixed at "106".
        SortedMap<Object, Object> parameters = new TreeMap();
        parameters.put("token",LoginManager.getUserToken());
        parameters.put("platform","APP");
        parameters.put("nonceStr", WxSignUtils.createNonceStr(6));
        parameters.put("versioncode","106");
        parameters.put("newsid",newsid);
        String postData =WxSignUtils.createPostData("YOUR_SIGN_KEY",parameters);
        return  postData;
    }
}
