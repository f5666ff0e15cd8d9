/*
 * Each call builds a new replay-chat request, and each of its three outcomes becomes one view
 * callback. The presenter holds no chat of its own: the view supplies the ids and receives the
 * result.
 */
package com.evdanix.living_sdk.living.ui.vod.chatbiz;

import android.content.Context;

import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessage;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.record.chat.castchatbiz.VODFragmentContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a replay's chat (getAllGSChatInfo) for the view's webcast and replay ids and hands it to the
 * view: chatDataOK with the chat as a list, chatDataFaile with the page asked and the refusal's state.
 */
public class VODFragmentPresenter {
    private final VODFragmentContract.view view;
    private final Context context;
    private final ServerApi serverApi = new ServerApi();

    public VODFragmentPresenter(VODFragmentContract.view view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void postHttpGetChatData(final int page) {
        // Both ids are read from the view on every call. The page goes into no request field; it
        // only comes back as chatDataFaile's token.
        serverApi.getvodRecordChatData(view.getwebcastId(), view.getreLiveId(),
                new ApiCallBack<BaseModle<VodChatMessage>>(context) {
                    @Override
                    public void onSuccess(BaseModle<VodChatMessage> modle) {
                        // resInfo is a single VodChatMessage, so the list holds one entry, or none
                        // when resInfo is null. The view always receives a list, never null.
                        List<VodChatMessage> chat = new ArrayList<>();
                        if (modle.getResInfo() != null) {
                            chat.add(modle.getResInfo());
                        }
                        view.chatDataOK(chat);
                    }

                    @Override
                    public void onException(BaseModle modle) {
                        view.chatDataFaile(page, modle.getState());
                    }

                    @Override
                    public void onFailure() {
                        // A transport failure has no server state, so -1 stands in as the code.
                        view.chatDataFaile(page, -1);
                    }
                });
    }
}
