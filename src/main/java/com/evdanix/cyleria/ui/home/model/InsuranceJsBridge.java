/*
 * Exposes methods to page JavaScript through @JavascriptInterface: closing the host screen, a JSON
 * message dispatcher, and looking up and playing a video. Each reaches the screen only through the
 * VideoDialogView, which the one-argument constructor leaves null, so every use checks it first.
 * Video lookup goes through InsuranceVideoModel and ends either with the first URL shown in a
 * dialog or with a failure toast.
 */
package com.evdanix.cyleria.ui.home.model;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import app.tormevel.contract.VideoDialogView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.cyleria.ui.home.event.VideoUrlBean;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

/**
 * 提供给h5调用的js交互
 */
public class InsuranceJsBridge {

    public Context context;
    public VideoDialogView iInsuranceView;
    private String scene;

    public InsuranceJsBridge(Context context, VideoDialogView iInsuranceView) {
        this.context = context;
        this.iInsuranceView = iInsuranceView;
    }

    public InsuranceJsBridge(Context context, VideoDialogView iInsuranceView,String scene) {
        this.context = context;
        this.iInsuranceView = iInsuranceView;
        this.scene = scene;
    }

    public InsuranceJsBridge(Context context) {
        this.context = context;
    }


    /**
     * The int argument is ignored, and with no view set the call does nothing.
     */
    @JavascriptInterface
    public void finishPage(int nouse) {
        if (iInsuranceView!=null){
            iInsuranceView.finishActivity();
        }
    }




    @JavascriptInterface
    public String interactiveFun(String param) {
        try {
            // param must be a JSON object with an integer "type" and a string "data". For example,
            // {"type":30,"data":""} calls onPurchaseSuccess, while types 10 and 20 do nothing. A
            // missing type gives a null Integer whose unboxing throws; that, like a parse error,
            // is caught and logged. Every path returns an empty string.
            JSONObject jsonObject = JSON.parseObject(param);
            int type = jsonObject.getInteger("type");
            String data = jsonObject.getString("data");
            Log.e("SupportJs", type + "-" + data);
            switch (type) {
                case 10:
                    break;
                case 20:
                    break;
                case 30:
                    if (iInsuranceView!=null){
                        iInsuranceView.onPurchaseSuccess();
                    }
                    break;
                default:
                    return "";
            }
        } catch (Exception e) {
            Log.e("SupportJs", e.getMessage());
        }
        return "";
    }


    /**
     * The scene argument shadows the field and is sent with id to InsuranceVideoModel. Only the
     * first entry is used: a null view, an empty list, a null first entry or an empty URL all show
     * the same toast as an error does.
     */
    @JavascriptInterface
    public void playInsuranceVideo(String scene, int id) {
        new InsuranceVideoModel().fetchVideoUrls(id, scene, new MVPModelCallbacks<List<VideoUrlBean>>() {
            @Override
            public void onSuccess(List<VideoUrlBean> vid) {
                if (iInsuranceView != null && CommonUtils2.isListNotEmpty(vid)
                        && vid.get(0) != null && CommonUtils2.isNotEmpty(vid.get(0).getVideoUrl())) {
                    //显示视频播放页
                    iInsuranceView.showVideoDialog(vid.get(0).getVideoUrl());
                } else {
                    ToastUtils2.showShortText("视频地址获取失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showShortText("视频地址获取失败");
            }

            @Override
            public void onException(BaseModel model) {
                ToastUtils2.showShortText("视频地址获取失败");
            }
        });
    }
}
