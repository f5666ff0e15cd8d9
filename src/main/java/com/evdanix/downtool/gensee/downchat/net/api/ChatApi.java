package com.evdanix.downtool.gensee.downchat.net.api;

import com.evdanix.downtool.gensee.downchat.castchatbiz.vod.VodChatData;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.common.holder.ValueHolder;
import callback.ApiCallback;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Asks the API host for the chat of a recorded live lesson (the same call the live module's replay chat makes,
 * appMsg/getAllGSChatInfo, by webcast and replay id) and hands the answer to the callback: the chat, or a failure with
 * the server's answer (state not 0) or with nothing (no answer).
 */
public class ChatApi {

    interface Service {
        @FormUrlEncoded
        @POST("appMsg/getAllGSChatInfo")
        Observable<BaseModel<VodChatData>> getChatList(@Field("webcastId") String webcastId, @Field("reLiveId") String reLiveId);
    }

    public void getChatList(String roomId, String vodId, final ApiCallback<ValueHolder<VodChatData>> callback) {
        ServiceGenerator.getServiceApi(Service.class).getChatList(roomId, vodId)
                .compose(RxSchedulers.<BaseModel<VodChatData>>compose())
                .subscribe(new BaseObserver<VodChatData>() {
                    @Override
                    protected void onSuccess(VodChatData data) {
                        if (data == null) {
                            callback.onEmpty();
                            return;
                        }
                        ValueHolder<VodChatData> holder = new ValueHolder<>();
                        holder.setValue(data);
                        callback.onSuccess(holder);
                    }

                    @Override
                    protected void onException(BaseModel base) {
                        super.onException(base);
                        ValueHolder<VodChatData> holder = new ValueHolder<>();
                        holder.setLabel(base.getStateInfo());
                        callback.onFail(holder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFail(null);
                    }
                });
    }
}
