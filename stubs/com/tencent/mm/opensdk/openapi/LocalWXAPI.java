// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, wechat-sdk-android): that SDK only
// reaches the WeChat app, which is not on this machine, so this class plays that app's part.
//
// Sign-in (SendAuth.Req) is answered at once in the app's wxapi.WXEntryActivity with an
// authorisation code "<openid>.<nonce>": the openid names the WeChat user of this device (made
// once and kept in SharedPreferences), the nonce is a new random UUID for each request, so no two
// codes are alike. The stand-in server derives the user from the part before the dot.
//
// Pay (PayReq) is a billing service: it always answers unpaid, as a payment the user cancelled
// (ERR_USER_CANCEL), in the app's wxapi.WXPayEntryActivity. Only tests may call
// setPayResultForTest(true) to have it answer paid (ERR_OK); no app code calls it.
//
// A share (SendMessageToWX.Req) or a mini program launch is reported as sent.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

/**
 * The WeChat app of this machine, as the IWXAPI handle sees it.
 */
public class LocalWXAPI implements IWXAPI {

    /** The lowest level that the app's pay screens accept (0x22000001). */
    private static final int SUPPORT_API = 0x22000001;
    private static final String EXTRA_RESP = "wxapi_resp";
    private static final String PREFS = "wechat_stand_in";
    private static final String KEY_OPENID = "openid";

    private static volatile boolean paidForTest;

    private final Context context;

    LocalWXAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * For tests only: makes every later PayReq answer paid (true) or cancelled (false, the default).
     */
    public static void setPayResultForTest(boolean paid) {
        paidForTest = paid;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORT_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = openid() + "." + UUID.randomUUID().toString().replace("-", "");
            resp.state = ((SendAuth.Req) req).state;
            answer(".wxapi.WXEntryActivity", resp);
        } else if (req instanceof PayReq) {
            PayResp resp = new PayResp();
            resp.errCode = paidForTest ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            answer(".wxapi.WXPayEntryActivity", resp);
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp = intent == null ? null : (BaseResp) intent.getSerializableExtra(EXTRA_RESP);
        if (resp == null) {
            return false;
        }
        handler.onResp(resp);
        return true;
    }

    /** The WeChat user signed in on this device, made on first use. */
    private String openid() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openid = sp.getString(KEY_OPENID, null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_OPENID, openid).apply();
        }
        return openid;
    }

    /** Starts the app's activity (named relative to its package) with the response. */
    private void answer(String activity, BaseResp resp) {
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, pkg + activity));
        intent.putExtra(EXTRA_RESP, resp);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
