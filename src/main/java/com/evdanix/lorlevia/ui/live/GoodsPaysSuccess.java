/*
 * Shows a payment success summary built from intent extras and links on to the class list or the
 * order history. onCreate injects views, sets context and calls initView. initView sends the
 * pay-success request for the current user, with its reply going to handler. It then sets up the
 * image loader and fills the order number, goods name, amounts and picture from the "trade",
 * "name", "relaPay", "youhui" and "picUrl" extras.
 */
package com.evdanix.lorlevia.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.common.CommonUtils;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.ui.classes.ClassesActivity;
import com.evdanix.lorlevia.ui.user.UserPayList;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

@ContentView(R.layout.lorlevia_activity_paysuccess)
public class GoodsPaysSuccess extends Activity {
    private String tradeNo;//订单号
    private String goodsName;//商品名
    private String payAmount;//实付
    private String discount;//优惠
    private String picUrl;//商品图片Url
    private Context context;

    @ViewInject(R.id.live_success_tradeno)
    private TextView tradeNoText;
    @ViewInject(R.id.live_success_name)
    private TextView goodsNameText;
    @ViewInject(R.id.live_success_moneyFinal)
    private TextView payAmountText;
    @ViewInject(R.id.live_success_moneyYouhui)
    private TextView discountText;
    @ViewInject(R.id.pay_cg_pic)
    private ImageView picImage;

    private BitmapUtils bitmapUtils;
    private BitmapDisplayConfig displayConfig;

    private Handler handler = new PaySuccessHandler(this);

    /**
     * 页面加载
     */
    public void initView() {
        // The request is sent before the extras are read; its reply is handled later through
        // handler.
        requestOrder();
        bitmapUtils = new BitmapUtils(context);
        displayConfig = new BitmapDisplayConfig();
        displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
        displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
        displayConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.user));
        displayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.user));

        Intent intent = getIntent();
        tradeNo = intent.getStringExtra("trade");
        goodsName = intent.getStringExtra("name");
        payAmount = intent.getStringExtra("relaPay");
        discount = intent.getStringExtra("youhui");
        picUrl = intent.getStringExtra("picUrl");
        // Missing extras are concatenated as "null", e.g. no "trade" extra shows "订单号:null".
        tradeNoText.setText("订单号:" + tradeNo);
        goodsNameText.setText("商品信息:" + goodsName);
        // Amounts arrive as strings and are shown as given, followed by the yuan sign.
        payAmountText.setText(payAmount + "元");
        discountText.setText(discount + "元");
        // An empty or missing URL falls back to the bundled user drawable.
        if (!CommonUtils.isEmpty(picUrl)) {
            bitmapUtils.display(picImage, CommonUtils.getImageUrl(picUrl, "assets/user.png"), displayConfig);
        } else {
            picImage.setImageResource(R.drawable.user);
        }
    }

    /**
     * 获得支付成功获取订单
     */
    public void requestOrder() {
        // Needs a logged-in user, since queryCurrentUser() is dereferenced for its id.
        new CourseApi().requestPaySuccess(LorleVia.getInstance().queryCurrentUser().getId(), handler);
    }

    @OnClick(2131296614)//返回
    public void back(View view) {
        finish();
    }

    /**
     * 进入班级
     */
    @OnClick(R.id.cg_go_class)
    public void intoClassF(View view) {
        // This screen is not finished, so back returns here from the class list, as it does from
        // the order list below.
        startActivity(new Intent(this, ClassesActivity.class));
    }

    /**
     * 查看订单
     */

    @OnClick(R.id.cg_look_trade)
    public void lookTradeF(View view) {
        startActivity(new Intent(this, UserPayList.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // context must be set before initView, which builds BitmapUtils and the placeholder
        // drawables from it.
        context = this;
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GoodsPaysSuccess");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GoodsPaysSuccess");
        MobclickAgent.onResume(this);
    }

}
