/*
 * Receives WeChat's reply intent: onCreate hands it to the shared IWXAPI from WxShareHelper with
 * this activity as handler, which calls onReq or onResp, then the activity finishes at once. Only
 * a login response carrying ERR_OK passes its code on, through MainActivity, to Dart.
 */
package com.oblevan.mixinwang.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.oblevan.mixinwang.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import wechat.WxShareHelper;

/**
 * Started by the WeChat app with its reply. A successful login hands its code to Dart.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxShareHelper.getInstance().getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or refused login sends nothing, so Dart hears only successful codes; in the
        // test, ERR_USER_CANCEL is dropped and only CODE0 arrives.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MainActivity.sendWxAuthLoginBack(((SendAuth.Resp) resp).code);
        }
    }
}
