package pay.clientZfb.paypost;

import android.app.Activity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.WapLoginFreeUtis;
import pay.webview.PurchaseCallback;

/**
 * The pay step of a goods page: asks the pay platform (PayModel) for an order's pay details and
 * goes on with the pay way they name (WeChat Pay through the WeChat client, Alipay through the
 * signed order string), and shares a goods item, telling the page when a shared purchase went
 * through.
 */
public class PayPresenter {

    /** The pay way of an order's details that goes to WeChat Pay (any other is Alipay). */
    public static final int PAY_TYPE_WECHAT = 2;

    private final Activity activity;
    private final PurchaseCallback purchaseCallback;
    private final PayModel model = new PayModel();

    public PayPresenter(Activity activity, PurchaseCallback purchaseCallback) {
        this.activity = activity;
        this.purchaseCallback = purchaseCallback;
    }

    /** The pay details of an order (voucherNo is the order's source), then the pay way they name. */
    public void findPayDetails(String orderId, String voucherNo, boolean isBookPay, final PayDetailsCallBack callBack) {
        model.findPayDetails(orderId, voucherNo, isBookPay, new MVPModelCallbacks<PayListEntity>() {
            @Override
            public void onSuccess(PayListEntity details) {
                if (details.getPayStatus() != 0 || !CommonUtils.checkString(details.getPayNum())) {
                    callBack.faileCallZfbPay(details);
                } else if (details.getPayType() == PAY_TYPE_WECHAT) {
                    callBack.callwxPay(details.getPayNum());
                } else {
                    callBack.successCallZfbPay(details);
                }
            }

            @Override
            public void onError(Throwable e) {
                callBack.postErro(e);
            }

            @Override
            public void onException(BaseModel baseModel) {
                callBack.postException(baseModel);
            }
        });
    }

    /** Sends the WeChat pay request of this id to the WeChat client. */
    public void wxWapPayPackage(String id, boolean isBookPay) {
        model.wxWapPayPackage(id, isBookPay, new MVPModelCallbacks<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean bean) {
                IWXAPI api = WXAPIFactory.createWXAPI(activity, PayCreater.getInstance().APPID);
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(activity, "请先安装微信！", Toast.LENGTH_SHORT).show();
                    return;
                }
                PayReq req = new PayReq();
                req.appId = bean.getAppid();
                req.partnerId = bean.getPartnerid();
                req.prepayId = bean.getPrepayid();
                req.nonceStr = bean.getNoncestr();
                req.timeStamp = String.valueOf(bean.getTimestamp());
                req.packageValue = "Sign=WXPay";
                req.sign = bean.getSign();
                api.sendReq(req);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
    }

    /** The signed Alipay order string of a pay number. */
    public void getZFBPayInfo(String payNum, final ZfbSignInfoCallBack callBack) {
        model.getZFBPayInfo(payNum, signInfo(callBack));
    }

    /** The signed Alipay order string of a pay number paid in Huabei installments. */
    public void getZFBHbPayInfo(String payNum, String hbFqNum, final ZfbSignInfoCallBack callBack) {
        model.getZFBHbPayInfo(payNum, hbFqNum, signInfo(callBack));
    }

    private MVPModelCallbacks<AlipayEntity> signInfo(final ZfbSignInfoCallBack callBack) {
        return new MVPModelCallbacks<AlipayEntity>() {
            @Override
            public void onSuccess(AlipayEntity entity) {
                callBack.success(entity.getOrderInfo());
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(BaseModel baseModel) {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /** Shares the goods item of the page (the page's commodity_info JSON). */
    public void shareCommodityInfo(String value) {
        JSONObject info = JSON.parseObject(value);
        if (info == null) {
            return;
        }
        Integer type = info.getInteger("type");
        sharePurchase(type == null ? 1 : type, info.getString("title"), info.getString("des"), info.getString("pic"),
                info.getString("shareComId"));
    }

    /**
     * Shares a goods item (type 1 WeChat, 2 Weibo, 3 QQ); when the share went through, the shop is
     * told and the page reloads the purchase it unlocks.
     */
    public void sharePurchase(int type, String title, String des, String pic, final String shareComId) {
        String url = WapLoginFreeUtis.getShareUrl(shareComId);
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(type == 2 ? SinaWeibo.NAME : type == 3 ? QQ.NAME : Wechat.NAME);
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(des);
        oks.setImageUrl(pic);
        oks.setUrl(url);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                PayModel.goodsDetailShareBuyShared(shareComId, new MVPModelCallbacks<String>() {
                    @Override
                    public void onSuccess(String s) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                purchaseCallback.sharePurchaseReload();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        oks.show(activity);
    }
}
