package com.garvavan.woodpersons.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvavan.woodpersons.app.AppConstant;
import com.garvavan.woodpersons.common.baserx.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay answers here. The result code (0 paid, -2 cancelled, other codes failed) is posted
 * on RxBus under WX_PAY_RESUTLY, where the VIP, points and wagon query screens wait for it, and
 * the screen closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        RxBus.getInstance().post(AppConstant.WX_PAY_RESUTLY, resp.errCode);
        finish();
    }
}
