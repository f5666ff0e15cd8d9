/*
 * Wraps payment-related RestCoreApi calls so that callers receive results through callback
 * interfaces instead of handling Rx streams. Each method takes a ServiceGenerator service for the
 * right host, applies RxSchedulers.compose(), and subscribes an observer. That observer passes
 * successes straight to onSuccess; for onError and onException it first runs the base observer's
 * handling and then forwards to the callback. Two methods choose between an old and a new endpoint
 * by reading the online config key "newPay_20210301". One static method builds a bare Retrofit and
 * uses a plain Call instead of Rx.
 */
package pay.clientZfb.paypost;

import android.text.TextUtils;

import com.evdanix.onlineconfig.api.OnlineConfigFetcher;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import pay.clientZfb.net.PayOrderModel;
import pay.clientZfb.net.PayOrderModelCallbacks;
import pay.clientZfb.net.PayOrderObserver;
import pay.clientZfb.net.RestCoreApi;
import com.evdanix.tool_core.net.RxSchedulers;
import pay.clientZfb.net.ServiceGenerator;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.utils.ApplicationHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Has no fields, so one instance can serve many requests at once. goodsDetailShareBuyShared is
 * static and needs no instance.
 */
public class PayModel {
    /**
     * 创建图书订单
     */
    public void createBookOrder(String id, final PayOrderModelCallbacks<OrderDetailEntity> callBack) {
        // Goes to the book-order host and uses PayOrderObserver, whose errors arrive as
        // PayOrderModel rather than BaseModel. It is the only method here that passes the
        // Disposable on to the callback, which lets the caller cancel the request.
        ServiceGenerator.getOrderService(RestCoreApi.class)
                .createBookOrder(id)
                .compose(RxSchedulers.compose())
                .subscribe(new PayOrderObserver<OrderDetailEntity>() {
                    @Override
                    protected void onSuccess(OrderDetailEntity data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super first lets the observer's own error handling run before
                        // the callback. Every observer in this class uses the same order for
                        // onError and onException.
                        super.onError(e);
                        callBack.onError(e);
                    }

                    @Override
                    protected void onException(PayOrderModel errorResultEntity) {
                        super.onException(errorResultEntity);
                        callBack.onException(errorResultEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        callBack.onSubscribe(d);
                    }
                });
    }

    /**
     * Network errors and server exceptions pass through BaseObserver's own handling and are
     * then reported to the caller.
     */
    public void findBookPayDetails(String orderId, final MVPModelCallbacks<PayListEntity> callBack) {
        // Issues the same request as the book branch of findPayDetails. onSubscribe only calls
        // super, so callBack never receives the Disposable and cannot cancel the request.
        ServiceGenerator.getNewService(RestCoreApi.class)
                .findBookPayDetails(orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PayListEntity>() {
                    @Override
                    protected void onSuccess(PayListEntity data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel errorResultEntity) {
                        super.onException(errorResultEntity);
                        callBack.onException(errorResultEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * 获取支付渠道
     */
    public void findPayDetails(String orderId, String orderSource, boolean isBookOrder, final MVPModelCallbacks<PayListEntity> callBack) {
        // Declared as a raw Observable so that the three branches can assign streams from
        // different endpoints. The observer chosen alongside is subscribed once, at the end of the
        // method.
        Observable observable;
        BaseObserver<PayListEntity> baseObserver;

        // Book orders always use the new host's findBookPayDetails. They ignore both orderSource
        // and the config flag.
        if (isBookOrder) {
            observable = ServiceGenerator.getNewService(RestCoreApi.class)
                    .findBookPayDetails(orderId).compose(RxSchedulers.compose());
            baseObserver = new BaseObserver<PayListEntity>() {
                @Override
                protected void onSuccess(PayListEntity data) {
                    callBack.onSuccess(data);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callBack.onError(e);
                }

                @Override
                protected void onException(BaseModel errorResultEntity) {
                    super.onException(errorResultEntity);
                    callBack.onException(errorResultEntity);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }
            };
        } else {
            String newPay_20210301 = OnlineConfigFetcher.getInstance().getConfigValue(ApplicationHolder.getApplication(), "newPay_20210301");
            // Only the exact string "false" selects the old host's old_FindPayDetails. A null,
            // empty or any other value, including "False", falls through to the new endpoint. The
            // isEmpty check comes first, so equals is never called on null.
            if (!TextUtils.isEmpty(newPay_20210301) && newPay_20210301.equals("false")) {
                observable = ServiceGenerator.getOldService(RestCoreApi.class)
                        .old_FindPayDetails(orderId).compose(RxSchedulers.compose());
                baseObserver = new BaseObserver<PayListEntity>() {
                    @Override
                    protected void onSuccess(PayListEntity data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel errorResultEntity) {
                        super.onException(errorResultEntity);
                        callBack.onException(errorResultEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                };
            } else {
                // This is the only branch that sends orderSource to the server.
                observable = ServiceGenerator.getNewService(RestCoreApi.class)
                        .findPayDetails(orderId, orderSource).compose(RxSchedulers.compose());
                baseObserver = new BaseObserver<PayListEntity>() {
                    @Override
                    protected void onSuccess(PayListEntity data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel errorResultEntity) {
                        super.onException(errorResultEntity);
                        callBack.onException(errorResultEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                };
            }
        }
        // Both variables are assigned on every path before this point, and subscribing here is
        // what starts the request.
        observable.subscribe(baseObserver);
    }

    /**
     * 获取订单支付状态
     */
    public void getPayState(String orderId, final MVPModelCallbacks<PayStateEntity> callBack) {
        // Queries the new host. As in the other BaseObserver-based methods, the Disposable stays
        // inside the observer.
        ServiceGenerator.getNewService(RestCoreApi.class)
                .getPayState(orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PayStateEntity>() {
                    @Override
                    protected void onSuccess(PayStateEntity data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel errorResultEntity) {
                        super.onException(errorResultEntity);
                        callBack.onException(errorResultEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }
    /**
     * 已分享商品详情-获取购买渠道
     */
    public static void goodsDetailShareBuyShared(String itemId, final MVPModelCallbacks<String> callBack) {
        // A new Retrofit is built on every call, with no OkHttp client from HttpUtils, no
        // converter and no call adapter. The RestCoreApi method therefore has to return a plain
        // Call of ResponseBody, which Retrofit supports without a converter.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(ServiceGenerator.apiWapFreeURL())
                .build();

        RestCoreApi mCoreApi = mRetrofit.create(RestCoreApi.class);
        // enqueue runs the request asynchronously. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread by default.
        mCoreApi.goodsDetailShareBuyShared(itemId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached for failures such as network or I/O errors. An HTTP error status
                        // does not come here; it arrives in onResponse.
                        callBack.onError(t);
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only HTTP 200 gives a result, with an empty string and the body ignored;
                        // any other status is reported through onError.
                        if (response.code() == 200) {
                            callBack.onSuccess("");
                        } else {
                            callBack.onError(new Exception("HTTP " + response.code() + " " + response.message()));
                        }
                    }
                });
    }

    /**
     * 获取支付宝支付参数支付
     */
    public void getZFBHbPayInfo(String orderId, String isFriendPay, final MVPModelCallbacks<AlipayEntity> callBack) {

        // Uses the base host. isFriendPay is forwarded as a string exactly as the caller gave it.
        ServiceGenerator.getService(RestCoreApi.class)
                .payAliHbPay(orderId, isFriendPay)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AlipayEntity>() {
                    @Override
                    protected void onSuccess(AlipayEntity data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel errorResultEntity) {
                        super.onException(errorResultEntity);
                        callBack.onException(errorResultEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * 获取支付宝支付参数支付
     */
    public void getZFBPayInfo(String orderId, final MVPModelCallbacks<AlipayEntity> callBack) {

        // Uses the same host and error routing as getZFBHbPayInfo, but calls payAlipay with only
        // the order id.
        ServiceGenerator.getService(RestCoreApi.class)
                .payAlipay(orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AlipayEntity>() {
                    @Override
                    protected void onSuccess(AlipayEntity data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel errorResultEntity) {
                        super.onException(errorResultEntity);
                        callBack.onException(errorResultEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * 分享商品详情获取后台设置底部分享信息
     */
    public void shareGoodsDetailContent(final MVPModelCallbacks<ShareContentEntity> callBack) {
        // appType and shareTypeId are read from the PayCreater singleton at call time, so both
        // must be set before this method runs.
        ServiceGenerator.getService(RestCoreApi.class)
                .getShareContent(PayCreater.getInstance().appType, PayCreater.getInstance().shareTypeId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ShareContentEntity>() {
                    @Override
                    protected void onSuccess(ShareContentEntity data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel errorResultEntity) {
                        super.onException(errorResultEntity);
                        callBack.onException(errorResultEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }


    /**
     * 获取微信支付参数支付
     */
    public void wxWapPayPackage(String id, boolean isBook, final MVPModelCallbacks<WxPayBean> callBack) {
        // As in findPayDetails, a raw Observable and an observer are chosen per branch and
        // subscribed together at the end.
        Observable observable;
        BaseObserver<WxPayBean> baseObserver;


        // For books, the request goes to the WX host's wxBookWapPayPackage, which is the same
        // request that wxBookWapPayPackage below makes.
        if (isBook) {
            observable = ServiceGenerator.getWXPayService(RestCoreApi.class)
                    .wxBookWapPayPackage(id).compose(RxSchedulers.compose());
            baseObserver = new BaseObserver<WxPayBean>() {
                @Override
                protected void onSuccess(WxPayBean data) {
                    callBack.onSuccess(data);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callBack.onError(e);
                }

                @Override
                protected void onException(BaseModel errorResultEntity) {
                    super.onException(errorResultEntity);
                    callBack.onException(errorResultEntity);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }
            };
        } else {
            String newPay_20210301 = OnlineConfigFetcher.getInstance().getConfigValue(ApplicationHolder.getApplication(), "newPay_20210301");
            // Follows the same flag rule as findPayDetails. Only an exact "false" picks the WX
            // host's wxWapPayPackage; anything else, including a missing value, uses the new
            // host's getPayData.
            if (!TextUtils.isEmpty(newPay_20210301) && newPay_20210301.equals("false")) {
                observable = ServiceGenerator.getWXPayService(RestCoreApi.class)
                        .wxWapPayPackage(id).compose(RxSchedulers.compose());
                baseObserver = new BaseObserver<WxPayBean>() {
                    @Override
                    protected void onSuccess(WxPayBean data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel errorResultEntity) {
                        super.onException(errorResultEntity);
                        callBack.onException(errorResultEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                };

            } else {
                observable = ServiceGenerator.getNewService(RestCoreApi.class)
                        .getPayData(id).compose(RxSchedulers.compose());
                baseObserver = new BaseObserver<WxPayBean>() {
                    @Override
                    protected void onSuccess(WxPayBean data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel errorResultEntity) {
                        super.onException(errorResultEntity);
                        callBack.onException(errorResultEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                };

            }
        }
        // Starts whichever request was chosen. Every path assigns both variables before this
        // point.
        observable.subscribe(baseObserver);
    }

    /**
     * 获取微信支付参数支付
     */
    public void wxBookWapPayPackage(String id, final MVPModelCallbacks<WxPayBean> callBack) {
        // Uses the same endpoint and callback routing as the isBook branch of wxWapPayPackage,
        // without reading the config flag.
        ServiceGenerator.getWXPayService(RestCoreApi.class)
                .wxBookWapPayPackage(id)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WxPayBean>() {
                    @Override
                    protected void onSuccess(WxPayBean data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel errorResultEntity) {
                        super.onException(errorResultEntity);
                        callBack.onException(errorResultEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }


}
