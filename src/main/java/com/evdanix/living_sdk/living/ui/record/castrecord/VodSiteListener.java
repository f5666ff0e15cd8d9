package com.evdanix.living_sdk.living.ui.record.castrecord;

import com.evdanix.living_sdk.living.ui.record.VodPlayContract;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;

import java.util.List;

/**
 * Adapter that passes the Gensee recordings site's answers on to a VodSiteCallBack (the replay's
 * play address, its detail, an error); chat and question histories are not used by the replay.
 */
public class VodSiteListener implements VodSite.OnVodListener {
    VodPlayContract.VodSiteCallBack callback;

    public VodSiteListener(VodPlayContract.VodSiteCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more) {
    }

    @Override
    public void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more) {
    }

    @Override
    public void onVodDetail(VodObject vodObject) {
        callback.vodOnVodDetail(vodObject);
    }

    @Override
    public void onVodErr(int errCode) {
        callback.vodOnVodErr(errCode);
    }

    @Override
    public void onVodObject(String vodId) {
        callback.vodOnVodObject(vodId);
    }
}
