/*
 * Receives the pay screen's two server answers and tells them apart by request code. The parsed
 * object comes from the message, not the bundle, because handleMessage stores msg.obj before
 * passing the message to the base class. An order fills the screen and enables Alipay, while a
 * WeChat pay bean is kept and starts the payment. Errors are shown as short toasts.
 */
package com.evdanix.lorlevia.ui.live;

import android.os.Bundle;
import android.widget.Toast;

import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.openLive.OrderForGoods;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;

import pay.clientZfb.paypost.WxPayBean;

/** The pay screen's server answers: an order fills the page, a WeChat pay answer starts the payment. */
class OrderHandler extends ServerHandler {
    private final GoodsPayActivity activity;
    private Object lastResult;

    OrderHandler(GoodsPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // The object is stored before the base handler runs, because onSuccess reads lastResult to
        // get the answer.
        lastResult = msg.obj;
        super.handleMessage(msg);
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        if (what == CourseApi.GOODS_ORDER && lastResult instanceof OrderForGoods) {
            activity.order = (OrderForGoods) lastResult;
            activity.fillOrderInfo();
            activity.showContent();
            activity.alipayReady = true;
        } else if (what == CourseApi.WX_PAY && lastResult instanceof WxPayBean) {
            activity.wxPayBean = (WxPayBean) lastResult;
            activity.startWxPay(activity.wxPayBean);
        }
    }

    @Override
    public void onFail(String errMsg) {
        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(int what, String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
