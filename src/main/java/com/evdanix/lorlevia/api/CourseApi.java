package com.evdanix.lorlevia.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdanix.lorlevia.entity.business.openLive.OrderForGoods;
import com.evdanix.lorlevia.fm.http.HttpAsyncUtil;
import com.evdanix.lorlevia.fm.http.MyRequestCallBack;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.lang.reflect.Type;

import pay.clientZfb.paypost.WxPayBean;

/**
 * The old generation's course-server requests. Each posts its parameters to coreApp and hands the answer
 * (state, stateInfo, resInfo) to the caller's handler: msg.what names the request, the data bundle carries
 * ResponseCons.STATE / STATEINFO / RESINFO (when serializable), msg.obj the parsed resInfo. The request paths
 * are in no file of the tree: each is the method's own name.
 */
public class CourseApi {
    public static final int GOODS_ORDER = 101;
    public static final int WX_PAY = 102;

    public void requestGoodsOrder(int userId, int comId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("comId", String.valueOf(comId));
        post("requestGoodsOrder", params, GOODS_ORDER, OrderForGoods.class, handler);
    }

    public void requestUpdateOrder(int userId, int beforId, int updateId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("beforId", String.valueOf(beforId));
        params.addBodyParameter("updateId", String.valueOf(updateId));
        post("requestUpdateOrder", params, GOODS_ORDER, OrderForGoods.class, handler);
    }

    public void requestWxPay(int orderId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderId", String.valueOf(orderId));
        post("requestWxPay", params, WX_PAY, WxPayBean.class, handler);
    }

    private void post(String path, RequestParams params, int what, final Type type, final Handler handler) {
        final Message msg = handler.obtainMessage(what);
        final Bundle data = new Bundle();
        HttpAsyncUtil.getInstance().post(HttpAsyncUtil.getUrl(path), params, new MyRequestCallBack(msg, data, handler) {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                try {
                    JsonObject json = JsonParser.parseString(responseInfo.result).getAsJsonObject();
                    int state = json.has("state") ? json.get("state").getAsInt() : ResponseCons.STATE_FAIL;
                    data.putInt(ResponseCons.STATE, state);
                    if (json.has("stateInfo") && !json.get("stateInfo").isJsonNull()) {
                        data.putString(ResponseCons.STATEINFO, json.get("stateInfo").getAsString());
                    }
                    JsonElement resInfo = json.get("resInfo");
                    if (resInfo != null && !resInfo.isJsonNull()) {
                        Object result = new Gson().fromJson(resInfo, type);
                        msg.obj = result;
                        if (result instanceof Serializable) {
                            data.putSerializable(ResponseCons.RESINFO, (Serializable) result);
                        }
                    }
                } catch (RuntimeException e) {
                    data.putInt(ResponseCons.STATE, ResponseCons.STATE_EXCEPTION);
                    data.putString(ResponseCons.STATEINFO, String.valueOf(e.getMessage()));
                }
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
    }
}
