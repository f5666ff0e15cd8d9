/*
 * Each method gets the TormeVelApi service from ServiceGenerator and calls one endpoint. It
 * applies RxSchedulers.compose() and subscribes a BaseObserver that passes success, error and
 * exception on to the caller's callbacks. Every method returns as soon as the request is
 * subscribed. The two methods with a return type always return null, so results reach the caller
 * only through the callbacks. No state is kept between calls, and the calls may be made in any
 * order.
 */
package com.evdanix.cyleria.ui.mynews.model;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.MyNewsBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

public class MyNewsModelImpl implements MyNewsModel{



    @Override
    public MyNewsBean readMessage2(int messageId, MVPModelCallbacks callbacks) {
        ServiceGenerator.getService(TormeVelApi.class).
                readMessage(messageId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MyNewsBean>() {
                    @Override
                    protected void onSuccess(MyNewsBean baseModle) {
                        // The decoded body is forwarded unchanged. Here that is the single message
                        // the server returns for messageId.
                        callbacks.onSuccess(baseModle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first, and only then is the
                        // caller told.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // A server-side failure is wrapped in a BaseModel rather than a Throwable,
                        // so it reaches the caller's separate onException.
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
        // At this point the request has only been started and no data exists yet. Callers must
        // take the message from callbacks.onSuccess, never from this return value.
        return null;
    }

    @Override
    public List<MyNewsBean> getAllMessages(int currPage, int userId, MVPModelCallbacks callbacks) {
        // currPage is passed through unchanged. The numbering comes from the caller, and
        // MyNewsActivity starts it at 1.
        ServiceGenerator.getService(TormeVelApi.class)
                .getAllMassage(currPage, userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<MyNewsBean>>() {
                    @Override
                    protected void onSuccess(List<MyNewsBean> baseModle) {
                        callbacks.onSuccess(baseModle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
        // The list arrives later in callbacks.onSuccess, so this null return carries nothing.
        return null;
    }

    @Override
    public void readAllMessage2(int userId, MVPModelCallbacks callbacks) {
        ServiceGenerator.getService(TormeVelApi.class)
                .readAllMessage(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String baseModle) {
                        callbacks.onSuccess(baseModle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }

    @Override
    public void deleteAllMessage(int userId, MVPModelCallbacks callbacks) {
        // This follows the same request, schedule and forward sequence as readAllMessage2, only on
        // the delete endpoint.
        ServiceGenerator.getService(TormeVelApi.class).delAllMessage(userId).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String baseModle) {
                        callbacks.onSuccess(baseModle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }
}
