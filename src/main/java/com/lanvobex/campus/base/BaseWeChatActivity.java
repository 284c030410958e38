/*
 * Base page that receives WeChat SDK callbacks. The API object is built in onCreate and handles
 * both the launching intent and any later one from onNewIntent, routing responses to onResp. Pay
 * responses go to FasePay and close the page, and other failed responses show their error text and
 * close it. Successful non-pay responses leave the page open for subclasses, which can read
 * handled.
 */
package com.lanvobex.campus.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanvobex.campus.ui.common.card.pay.FasePay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 接收微信SDK回调（登录授权、支付）的页面基类
 */
public class BaseWeChatActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    protected boolean handled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // handled records whether the SDK accepted the launching intent; onNewIntent does not
        // update it.
        handled = api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent for subclasses.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 支付结果交给发起支付的页面
            FasePay.getInstance().onWXPayResp(resp);
            finish();
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            Toast.makeText(this, resp.errStr == null ? "操作未完成" : resp.errStr, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
