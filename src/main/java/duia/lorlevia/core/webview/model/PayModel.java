/*
 * Wraps two RestCoreApi calls: fetching the payment options for an order, and generating a WeChat
 * wap payment package. Each call is composed with RxTransformers.ioToMain and relays its outcome
 * to the caller's DataCallback. A parsed success goes to onSuccess, a BaseModel exception to
 * onFailure and a Throwable to onError, each after the ApiSubscriber superclass handler has run.
 */
package duia.lorlevia.core.webview.model;

import duia.lorlevia.core.api.RestCoreApi;
import duia.lorlevia.core.net.ApiSubscriber;
import com.evdanix.tool_core.net.BaseModel;
import duia.lorlevia.core.net.DataCallback;
import duia.lorlevia.core.net.RetrofitClient;
import duia.lorlevia.core.net.RxTransformers;
import pay.clientZfb.paypost.PayListEntity;
import pay.clientZfb.paypost.WxPayBean;

import io.reactivex.disposables.Disposable;

public class PayModel {

    /**
     * 获取支付列表
     */
    public void findPayDetails(String orderId, final DataCallback<PayListEntity> callbacks) {
        // The payment list comes through the general createApi client, while the payment package
        // below uses createPayApi.
        RetrofitClient.createApi(RestCoreApi.class)
                .findPayDetails(orderId)
                .compose(RxTransformers.ioToMain())
                .subscribe(new ApiSubscriber<PayListEntity>() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        super.onSubscribe(subscription);
                    }

                    @Override
                    protected void onSuccess(PayListEntity orderDetailEntity) {
                        callbacks.onSuccess(orderDetailEntity);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        // The superclass handler runs first, so its own handling of the exception
                        // happens before the caller's onFailure.
                        super.onException(exception);
                        callbacks.onFailure(exception);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                });
    }


    /***
     * 生成微信Wap支付
     */
    public void wxWapPayPackage(String orderId, final DataCallback<WxPayBean> callbacks) {
        // Built on createPayApi rather than createApi, so this request goes through the client
        // that Retrofit configures for payments.
        RetrofitClient.createPayApi(RestCoreApi.class)
                .wxWapPayPackage(orderId)
                .compose(RxTransformers.ioToMain())
                .subscribe(new ApiSubscriber<WxPayBean>() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        super.onSubscribe(subscription);
                    }

                    @Override
                    protected void onSuccess(WxPayBean payBean) {
                        callbacks.onSuccess(payBean);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        callbacks.onFailure(exception);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                });
    }
    
}
