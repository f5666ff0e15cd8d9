package com.evdanix.lorlevia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.clientZfb.paypost.creater.CallBack;
import pay.clientZfb.paypost.creater.PayCreater;

/**
 * Where the WeChat client hands back the result of a WeChat Pay request (PayPresenter.wxWapPayPackage sends it;
 * WeChat starts this application's wxapi.WXPayEntryActivity with the answer): the pay module's callback hears
 * whether the order (PayCreater's, a book order when PayCreater says so) was paid, and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayCreater.getInstance().APPID);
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
    }

    @Override
    public void onResp(BaseResp resp) {
        CallBack callBack = PayCreater.getInstance().callBack;
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && callBack != null) {
            String orderId = PayCreater.getInstance().orderId;
            boolean book = PayCreater.getInstance().isBookPay();
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callBack.updateUserState();
                if (book) {
                    callBack.payBookSuccess(orderId);
                } else {
                    callBack.paySuccess(orderId);
                }
            } else if (book) {
                callBack.payBookFail(orderId);
            } else {
                callBack.payFail(orderId);
            }
        }
        finish();
    }
}
