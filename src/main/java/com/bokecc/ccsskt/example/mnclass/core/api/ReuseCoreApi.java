/*
 * Runs RestCoreApi calls and passes their results to an MVPModelCallbacks. Each method gets a
 * service instance from ServiceGenerator and applies RxSchedulers.compose() to the Observable. It
 * then subscribes a BaseObserver whose onSuccess, onException and onError forward to the matching
 * callback method.
 */
package com.bokecc.ccsskt.example.mnclass.core.api;

import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.bokecc.ccsskt.example.mnclass.core.net.RxSchedulers;
import com.bokecc.ccsskt.example.mnclass.core.net.ServiceGenerator;

import java.util.List;

public class ReuseCoreApi {


    /**
     * 获取服务器时间
     */
    public static void getSystemTime(final MVPModelCallbacks callBack) {
        // Binds the interface with getOldService, while getMlgbWords uses getChatService, so the
        // two requests can go to different services.
        ServiceGenerator.getOldService(RestCoreApi.class).getSystemTime()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<TimestampEntity>() {
                    @Override
                    protected void onSuccess(TimestampEntity data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    protected void onException(BaseModel response) {
                        // Runs BaseObserver's own handling of a failed BaseModel before forwarding
                        // it, so that handling always happens first.
                        super.onException(response);
                        callBack.onException(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps the same order for Throwable errors: base handling first, then
                        // callBack.onError.
                        super.onError(e);
                        callBack.onError(e);
                    }
                });
    }

    /**
     * 获取敏感词
     */
    public static void getMlgbWords(final MVPModelCallbacks callBack) {
        // The type is fixed at 1, so callers cannot request another value.
        ServiceGenerator.getChatService(RestCoreApi.class).getMlgbWords(1)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    protected void onException(BaseModel response) {
                        super.onException(response);
                        callBack.onException(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }
                });

    }


}
