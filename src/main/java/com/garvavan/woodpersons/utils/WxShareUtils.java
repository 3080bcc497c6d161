/*
 * Both public methods start from createApi, which builds the WeChat API object, stops with a toast
 * when WeChat is missing, and otherwise registers the app id. Each method then fills one request
 * object and sends it through that API.
 */
package com.garvavan.woodpersons.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares web pages to WeChat and opens the stock mini program.
 */
public class WxShareUtils {

    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String MINI_PROGRAM_ID = "MINI_PROGRAM_ID_PLACEHOLDER";

    /**
     * 分享网页到微信
     *
     * @param scene 0 好友会话，1 朋友圈
     * @param thumb 缩略图，可为 null
     */
    public static void shareWeb(Context context, String url, String title, String description, Bitmap thumb, int scene) {
        IWXAPI api = createApi(context);
        if (api == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is encoded as JPEG at quality 80 into the message's thumbData bytes; a
        // null thumb leaves the message without a picture.
        if (thumb != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Only scene 1 posts to the timeline; any other value, not just 0, sends to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 打开库存小程序
     */
    public static void jumpToMiniWx(Context context) {
        IWXAPI api = createApi(context);
        if (api == null) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The mini program is addressed by its id in userName; the request's other fields keep
        // their defaults.
        req.userName = MINI_PROGRAM_ID;
        api.sendReq(req);
    }

    /**
     * Null, with a message, when WeChat is not installed.
     */
    private static IWXAPI createApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showInCenter(context, "\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1");
            return null;
        }
        // Registration runs on every call, after the install check and before any request is sent.
        api.registerApp(WX_APP_ID);
        return api;
    }
}
