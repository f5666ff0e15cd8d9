/*
 * Model layer for the reminder screen: each call builds a request on WeChatBindApi through
 * ServiceGenerator, applies the shared scheduler transformer, and subscribes a BaseObserver that
 * either maps the reply to a boolean or passes it on to the caller's MVPModelCallbacks. Each
 * subscription's Disposable goes into one CompositeDisposable, so onDestroy cancels every request
 * still running. Once disposed, the composite disposes anything added later, so requests made
 * after onDestroy are cancelled as soon as they subscribe. Errors and business exceptions get the
 * base observer's handling first and then reach the caller.
 */
package duia.lorlevia.login.ui.wechat;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.lorlevia.login.api.WeChatBindApi;

public class RemindModelImpl implements WeChatRemindContract.RemindModel {

    /**
     * Tracks each request of this model so onDestroy can cancel them together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void queryFollowStatus(long userId, final MVPModelCallbacks<Boolean> callbacks) {
        ServiceGenerator.getService(WeChatBindApi.class)
                .getBindStatus(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // The bind status reply is a string; "0" maps to true and any other value,
                        // including null, maps to false.
                        if ("0".equals(s)) {
                            callbacks.onSuccess(true);
                        } else {
                            callbacks.onSuccess(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The base observer sees the disposable first; it is then tracked for
                        // onDestroy.
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void queryRemindStatus(long userId, final MVPModelCallbacks<Boolean> callbacks) {
        ServiceGenerator.getService(WeChatBindApi.class)
                .wechatRemindStatus(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // This query also accepts null callbacks and then only runs the request.
                        if (callbacks != null) {
                            if ("0".equals(s)) {
                                callbacks.onSuccess(true);
                            } else {
                                callbacks.onSuccess(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callbacks != null) {
                            callbacks.onError(e);
                        }
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        if (callbacks != null) {
                            callbacks.onException(exception);
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // This override does not call super.onSubscribe, so only the composite
                        // receives the disposable.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    @Override
    public void querySubscribeStatus(long userId, final MVPModelCallbacks<Boolean> callbacks) {
        ServiceGenerator.getService(WeChatBindApi.class)
                .wechatSubscribeStatus(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer status) {
                        // This endpoint returns an integer, and only 1 means true, unlike the
                        // string endpoints, where "0" means true.
                        if (1 == status) {
                            callbacks.onSuccess(true);
                        } else {
                            callbacks.onSuccess(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onException(exception);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void submitRemindTip(long userId, String status, final MVPModelCallbacks<String> callbacks) {
        ServiceGenerator.getService(WeChatBindApi.class)
                .setRemindOnOff(userId, status)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String status) {
                        callbacks.onSuccess(status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        // Business exceptions get the base handling, then are passed on to the caller.
                        super.onException(exception);
                        callbacks.onException(exception);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Here too super.onSubscribe is not called; the disposable is only tracked
                        // for onDestroy.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels all tracked requests, so their callbacks no longer fire afterwards.
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
