/*
 * Declares the Retrofit endpoints that PayModel calls. Most are form-encoded POSTs whose answer
 * arrives as an RxJava Observable of the shared BaseModel envelope. createBookOrder answers in
 * PayOrderModel instead, and the share-buy GET returns a raw Call. The relative paths resolve
 * against whatever base host the generated service was built on, so one interface serves several
 * hosts.
 */
package pay.clientZfb.net;

import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import pay.clientZfb.paypost.AlipayEntity;
import pay.clientZfb.paypost.OrderDetailEntity;
import pay.clientZfb.paypost.PayListEntity;
import pay.clientZfb.paypost.PayStateEntity;
import pay.clientZfb.paypost.ShareContentEntity;
import pay.clientZfb.paypost.WxPayBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The pay module's server calls (PayModel), on the hosts ServiceGenerator picks: the book order
 * host, the old and new pay platforms, the WeChat order host and the sign-on host.
 */
public interface RestCoreApi {

    /**
     * Only this call answers in PayOrderModel, so it fits PayOrderObserver, which sends state 0 to
     * onSuccess and any other state to onException.
     */
    @FormUrlEncoded
    @POST("bookorder/createOrder")
    Observable<PayOrderModel<OrderDetailEntity>> createBookOrder(@Field("id") String id);

    @FormUrlEncoded
    @POST("bookorder/findPayDetails")
    Observable<BaseModel<PayListEntity>> findBookPayDetails(@Field("orderId") String orderId);

    /**
     * Same path as findPayDetails, but sent without the orderSource field.
     */
    @FormUrlEncoded
    @POST("lorleVia/findPayDetails")
    Observable<BaseModel<PayListEntity>> old_FindPayDetails(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("lorleVia/findPayDetails")
    Observable<BaseModel<PayListEntity>> findPayDetails(@Field("orderId") String orderId,
                                                        @Field("orderSource") String orderSource);

    @FormUrlEncoded
    @POST("pay/getPayState")
    Observable<BaseModel<PayStateEntity>> getPayState(@Field("orderId") String orderId);

    /**
     * A plain Call rather than an Observable: the caller must enqueue or execute it and read the
     * raw body itself.
     */
    @GET("goods/shareBuyShared")
    Call<ResponseBody> goodsDetailShareBuyShared(@Query("itemId") String itemId);

    /**
     * Unlike payAlipay, this also sends isFriendPay; both answer the signed order string inside
     * AlipayEntity.
     */
    @FormUrlEncoded
    @POST("alipayApp/hbPay")
    Observable<BaseModel<AlipayEntity>> payAliHbPay(@Field("orderId") String orderId,
                                                   @Field("isFriendPay") String isFriendPay);

    @FormUrlEncoded
    @POST("alipayApp/pay")
    Observable<BaseModel<AlipayEntity>> payAlipay(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    Observable<BaseModel<ShareContentEntity>> getShareContent(@Field("appType") int appType,
                                                            @Field("shareTypeId") int shareTypeId);

    @FormUrlEncoded
    @POST("getBookWxPayPackage")
    Observable<BaseModel<WxPayBean>> wxBookWapPayPackage(@Field("id") String id);

    @FormUrlEncoded
    @POST("getSJWxPayPackage")
    Observable<BaseModel<WxPayBean>> wxWapPayPackage(@Field("id") String id);

    @FormUrlEncoded
    @POST("wxPay/getPayData")
    Observable<BaseModel<WxPayBean>> getPayData(@Field("id") String id);
}
