/*
 * Creates an order for the item being bought and lets the user pay for it with WeChat or Alipay.
 * onCreate creates the WeChat API object and calls initPage. initPage shows the loading state,
 * switches to a no-network state when offline, and calls loadOrder. loadOrder picks one of three
 * server requests from the intent extras, and the reply goes to orderHandler. fillOrderInfo needs
 * order to be set and puts its number, name, price and cover picture on screen, while showLoading
 * and showContent toggle the same five sections. For WeChat, the click requests pay parameters and
 * startWxPay sends the saved wxPayBean, copying the order state into PayCache; Alipay builds an
 * AlipayPayment with alipayHandler.
 */
package com.evdanix.lorlevia.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.common.CommonUtils;
import com.evdanix.lorlevia.entity.business.openLive.BusinessType;
import com.evdanix.lorlevia.entity.business.openLive.OrderForGoods;
import com.evdanix.lorlevia.entity.business.openLive.PodList;
import pay.clientZfb.paypost.WxPayBean;
import com.evdanix.lorlevia.entity.business.openLive.userFavorable;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.pay.alipay.AlipayPayment;
import com.evdanix.lorlevia.pay.wxpay.PayCache;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

@ContentView(R.layout.lorlevia_activity_live_pay)
public class GoodsPayActivity extends Activity {

    /**
     * 控件定义
     */
    @ViewInject(R.id.progressBar_pay)
    private DuiaLogoProgress progressBar;
    @ViewInject(R.id.frag_main_no_http_pay)
    private ImageView noHttpImage;
    @ViewInject(R.id.title_com_tv)
    private TextView titleText;
    @ViewInject(R.id.live_buy_tst)
    TextView tipText;
    @ViewInject(R.id.live_goods_pic)
    private ImageView goodsImage;
    @ViewInject(R.id.live_buy_tradeNo)
    private TextView tradeNoText;
    @ViewInject(R.id.live_buy_message)
    private TextView messageText;
    @ViewInject(R.id.live_buy_amount)
    TextView amountText;
    @ViewInject(R.id.live_buy_edit)
    EditText messageEdit;

    @ViewInject(R.id.live_buy_favourable)
    private RelativeLayout favourableLayout;
    @ViewInject(R.id.live_buy_editTs)
    TextView editTipText;
    @ViewInject(R.id.live_buy_jianMoneyFinalt)
    TextView finalMoneyText;

    @ViewInject(R.id.live_cl)
    private Button payButton;

    @ViewInject(R.id.live_buy_tishi3)
    private LinearLayout tipLayout;

    @ViewInject(R.id.goods_msg)
    private RelativeLayout goodsMsgLayout;
    @ViewInject(R.id.live_buy_xz)
    private LinearLayout choiceLayout;
    @ViewInject(R.id.live_buy_zf)
    private LinearLayout payLayout;

    /**
     * 使用类定义
     */
    private BusinessType businessType;
    private BitmapUtils bitmapUtils;
    private BitmapDisplayConfig displayConfig;
    /**
     * Created in onCreate before initPage; startWxPay registers the app and sends the pay request
     * through it.
     */
    private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;
    /**
     * startWxPay reads this field rather than its parameter, so it must be assigned before that
     * call.
     */
    WxPayBean wxPayBean;//微信支付类

    Context context;
    Intent intent;
    /**
     * Must be set before fillOrderInfo or either pay click, all of which dereference it.
     */
    OrderForGoods order;//订单类
    userFavorable favorable;//优惠券
    /**
     * Real price with two decimals, e.g. 99.5 becomes "99.50"; passed to Alipay and copied into
     * PayCache.
     */
    String formattedPrice;//格式化后金额
    String coverUrl = "";
    private Activity activity = this;//本类的this
    /**
     * While false the Alipay click does nothing.
     */
    boolean alipayReady = false;//检测是否为有效支付宝
    boolean submitted = false;
    private int comId;//普通课程ID

    /**
     * Read once when the activity is constructed; loadOrder calls user.getId(), so a logged-in
     * user is expected.
     */
    Users user = LorleVia.getInstance().queryCurrentUser();
    /**
     * The 0 before the point keeps at least one integer digit: 0.5 formats as "0.5" here and
     * "0.50" below, and 99 as "99.0" and "99.00".
     */
    DecimalFormat oneDecimalFormat = new DecimalFormat("#####0.0");//三部分组成，整数，.，一位小数
    DecimalFormat twoDecimalFormat = new DecimalFormat("#####0.00");//四部分组成，整数，.，两位小数

    Handler orderHandler = new OrderHandler(this);//请求商品订单，微信支付 ,业务请求处理
    private Handler alipayHandler = new AlipayResultHandler(this);//支付宝结果处理，业务处理

    //    初始化页显示
    private void showNoNetwork() {
        if (!AppUtils.isNetworkAvailable()) {
            noHttpImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tipLayout.setVisibility(View.GONE);
            goodsMsgLayout.setVisibility(View.GONE);
            favourableLayout.setVisibility(View.GONE);
            choiceLayout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载页面数据
     */

    public void initPage() {
        // showLoading runs first so that showNoNetwork, when offline, can override it by hiding
        // the progress logo; loadOrder is still called either way.
        showLoading();
        showNoNetwork();
        finalMoneyText.setVisibility(View.GONE);
        loadOrder();
    }

    /**
     * 微信支付，使用已保存的 wxPayBean
     *
     * @param bean 未使用
     */
    public void startWxPay(WxPayBean bean) {
        Log.e("进入进入进入", "");
        CommonUtils.registerWxApi(this);
        // The app id is registered on wxApi before the request is sent.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getPartnerid();
        req.prepayId = wxPayBean.getPrepayid();
        req.nonceStr = wxPayBean.getNoncestr();
        // PayReq takes the timestamp as a String, so the numeric value is converted.
        req.timeStamp = String.valueOf(wxPayBean.getTimestamp());
        req.packageValue = "Sign=WXPay";
        req.sign = wxPayBean.getSign();
        // The order state is copied into PayCache's static fields so it is kept outside this
        // activity instance once control passes to WeChat; each call overwrites the previous
        // values.
        PayCache.favorable = favorable;
        PayCache.order = order;
        PayCache.formattedPrice = formattedPrice;
        PayCache.coverUrl = coverUrl;
        Log.e("赋值显示", "appId---" + req.appId + "   partnerId---" + req.partnerId + "  prepayId---" + req.prepayId + "   nonceStr---" + req.nonceStr +
                "   timeStamp---" + req.timeStamp + "  packageValue---" + req.packageValue + "  sign---" + req.sign);
        wxApi.sendReq(req);
    }

    /**
     * 填写订单信息到页面
     */
    public void fillOrderInfo() {
        titleText.setText("等待付款");
        tipText.setText("课程订单提交成功");
        // Concatenating with "" turns any value into text, so a null shows as "null".
        tradeNoText.setText("" + order.getPayNum());
        messageText.setText("" + order.getProgramName());
        // The stored price keeps two decimals while the screen shows one: 12.5 is kept as "12.50"
        // and shown as "12.5".
        formattedPrice = twoDecimalFormat.format(order.getRealpayPrice());//格式化后实付金额
        amountText.setText("" + oneDecimalFormat.format(order.getRealpayPrice()));
        // The pay button listener is attached only here, after order is filled, so it cannot fire
        // before an order exists.
        payButton.setOnClickListener(new PayClickListener(this));
        bitmapUtils = new BitmapUtils(context);
        displayConfig = new BitmapDisplayConfig();
        // RGB_565 uses 2 bytes per pixel instead of 4, halving memory for the product picture.
        displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
        displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
        displayConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.tk_pict));
        displayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.tk_pict));

        // The cover comes from the first PodList entry, so the order must have at least one; an
        // empty list throws IndexOutOfBoundsException.
        coverUrl = ((PodList) order.getPodList().get(0)).getComCoverUrl();
        if (!CommonUtils.isEmpty(coverUrl)) {
            bitmapUtils.display(goodsImage, CommonUtils.getImageUrl(coverUrl, "assets/defaultpic.png"), displayConfig);
        } else {
            goodsImage.setImageResource(R.drawable.tk_pict);
        }

    }

    /**
     * 监听
     */
    @OnClick(2131296614)//返回
    public void back(View view) {
        finish();
    }

    /**
     * 页面加载后的显示状态
     */
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
        goodsMsgLayout.setVisibility(View.GONE);
        favourableLayout.setVisibility(View.GONE);
        choiceLayout.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
    }

    /**
     * 请求完成显示状态
     */
    public void showContent() {
        progressBar.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        goodsMsgLayout.setVisibility(View.VISIBLE);
        favourableLayout.setVisibility(View.VISIBLE);
        choiceLayout.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 发送订单生成请求并填写订单信息
     */
    public void loadOrder() {
        // isUserCenter is checked before isUpdate, so it wins if both are set; only the last
        // branch needs the "bean" extra, and comId falls back to 1.
        if (getIntent().getBooleanExtra("isUserCenter", false)) {
            comId = getIntent().getIntExtra("comId", 1);
            new CourseApi().requestGoodsOrder(user.getId(), comId, orderHandler);
        } else if (getIntent().getBooleanExtra("isUpdate", false)) {
            // Upgrade orders come from UpdateClassPupActivity, which sets "beforId", "updateId"
            // and "isUpdate"; missing ids default to 0.
            new CourseApi().requestUpdateOrder(user.getId(), getIntent().getIntExtra("beforId", 0), getIntent().getIntExtra("updateId", 0), orderHandler);
        } else {
            businessType = (BusinessType) getIntent().getSerializableExtra("bean");
            //从直播购买商品，发送请求orderHandler得到下单任务类
            new CourseApi().requestGoodsOrder(user.getId(), businessType.getId(), orderHandler);
            Log.e("订单Id", user.getId() + "-----" + businessType.getId());
        }
    }

    /**
     * 点击微信支付
     */

    @OnClick(R.id.live_buy_WeChat)
    public void liveBuyWeChat(View view) {
        // Requests WeChat pay parameters for the current order only when the WeChat app is
        // installed; the reply goes to orderHandler.
        if (AppUtils.isAppInstalled(context, "com.tencent.mm")) {
            new CourseApi().requestWxPay(order.getId(), orderHandler);
            Log.e("看看看啊看能看", order.getId() + "");
            Toast.makeText(context, "即将支付...", Toast.LENGTH_LONG).show();
        } else {
            ToastUtils.show(context, "安装微信客户端方可支付，抱歉", Toast.LENGTH_SHORT);
        }

    }

    /**
     * 点击支付宝支付
     */

    @OnClick(R.id.live_buy_zfbClient)
    public void liveBuyZfbClient(View view) {
        if (alipayReady) {
            if (AppUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")) {
                Toast.makeText(context, "即将支付...", Toast.LENGTH_LONG).show();
                // The AlipayPayment object is not kept; alipayHandler is passed to it, along with
                // the two-decimal formattedPrice and the order's pay number.
                new AlipayPayment(activity, alipayHandler, getResources().getString(R.string.private_seller),
                        getResources().getString(R.string.public_zfb), "" + order.getProgramName(),
                        "" + order.getDescription(), formattedPrice, order.getPayNum());
            } else {
                ToastUtils.show(context, "安装支付宝客户端方可支付，抱歉", Toast.LENGTH_SHORT);
            }
        }
    }

    @OnClick(R.id.live_buy_zfbHtml)
    public void liveBuyZfbHtml(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ViewUtils.inject(this);//view返回注入
        // wxApi must exist before initPage runs, because the later pay steps send through it.
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");//获得api
        initPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GoodsPayActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GoodsPayActivity");
        MobclickAgent.onResume(this);
    }
}
