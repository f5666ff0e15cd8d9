/*
 * Static relay: the single callback stored by setAutoBtnClick is shared by every instance, and
 * ControlRefresh forwards the message to it, so registration must happen before any call.
 */
package com.netease.nim.uikit.utils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 自动刷新消息回调
 */
public class AutoRefreshListener {
    public static AutoRefresh autoBtnClick;
    public static void setAutoBtnClick(AutoRefresh autoBtnClick) {
        AutoRefreshListener.autoBtnClick = autoBtnClick;
    }

    public void ControlRefresh(IMMessage message){
        autoBtnClick.AutoRefresh(message);
    }

    public interface AutoRefresh{
        void AutoRefresh(IMMessage message);
    }
}
