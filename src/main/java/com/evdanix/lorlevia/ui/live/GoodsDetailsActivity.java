/*
 * Shows a goods detail web page for the BusinessType passed in the "bean" extra, with a buy bar
 * and a QQ customer-service button. onCreate injects views, shows the progress logo and checks the
 * network. When offline it shows a placeholder and hides the buy bar. When online, loadDetail
 * reads the extras, fills the title and purchase count, configures the WebView and loads the
 * detail URL built from the goods id. Buying goes to GoodsPayActivity when logged in or to
 * LoginActivity otherwise, passing the same bean, and onDestroy stops and destroys the WebView.
 */
package com.evdanix.lorlevia.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.openLive.BusinessType;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.url.ImageUrlHelper;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import duia.lorlevia.login.ui.userlogin.login.view.LoginActivity;
import com.evdanix.kj.kjb.view.NoZoomControllWebView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.lorlevia_activity_live_goods_detail)
public class GoodsDetailsActivity extends Activity {

    @ViewInject(R.id.frag_main_no_http_detail_img)
    private ImageView noHttpImage;
    @ViewInject(R.id.progressBar_det)
    DuiaLogoProgress progressBar;
    @ViewInject(R.id.live_buy_rel)
    private RelativeLayout buyLayout;
    @ViewInject(R.id.live_buy_re)
    private RelativeLayout buyContainer;
    @ViewInject(R.id.live_buy_webview)
    private NoZoomControllWebView webView;
    @ViewInject(R.id.title_com_tv1)
    private TextView titleText;
    @ViewInject(R.id.live_buy_count)
    private TextView buyCountText;
    @ViewInject(R.id.jump_qq_iv_lv1)
    private ImageView qqImage;
    /**
     * Set only in loadDetail, so it stays null on the offline path.
     */
    private BusinessType businessType;
    private Context context;
    /**
     * From the "teacherType" extra, defaulting to 4; openQqChat opens a chat only for 0, 1 or 2,
     * so the default does nothing.
     */
    private int teacherType;

    Intent intent;

    private void checkNetworkAndLoad() {
        // Offline, loadDetail is never called, so no extras are read and no page is loaded.
        if (!AppUtils.isNetworkAvailable()) {
            noHttpImage.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.GONE);
        } else {
            loadDetail();
        }
    }

    /**
     * 加载显示页面
     */
    public void loadDetail() {
        // Alpha 120 of 255 makes the buy bar background roughly 47% opaque.
        buyContainer.getBackground().setAlpha(120);
        qqImage.setVisibility(View.VISIBLE);//显示qq客服号
        //加载页面，得到webView的设置对象
        webView.getSettings().setJavaScriptEnabled(true);

        // The "bean" extra is required here: it is dereferenced on the following lines, so a
        // missing one throws NullPointerException.
        businessType = (BusinessType) getIntent().getSerializableExtra("bean");
        teacherType = getIntent().getIntExtra("teacherType", 4);
        Log.e("商品", businessType.toString());
        // context is assigned only on this online path; the buy click and the QQ toasts use it.
        context = this;
        //判断是否跳转值存在
        if (businessType.getCoverUrl() != null) {
            webView.loadUrl(ImageUrlHelper.getGoodsDetailUrl(businessType.getId()));
        }

        titleText.setText("商品详情");
        titleText.setTextColor(Color.GRAY);
        buyCountText.setText(businessType.getPayCount() + " 人购买");
        //得到webView所有设置
        WebSettings setting = webView.getSettings();
        webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        webView.requestFocus();
        // 页面下方缩放控制
        setting.setBuiltInZoomControls(true);

        // This overrides the SINGLE_COLUMN set a few lines up, since both calls reach the same
        // WebSettings object and the last one wins.
        setting.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSavePassword(true);
        setting.setSaveFormData(true);

        // 设置能够解析Javascript
        setting.setJavaScriptEnabled(true);

        setting.setGeolocationEnabled(true);//支持地理定位

        setting.setDomStorageEnabled(true);//支持DOM存储

        webView.setWebViewClient(new GoodsDetailWebViewClient(this));
    }

    /**
     * Opens a QQ chat for teacherType 0, 1 or 2 through an mqqwpa URI; any other value returns
     * silently, and a toast is shown when QQ is missing or cannot handle the link.
     */
    public void openQqChat(int teacherType) {
        if (isPackageInstalled(this, "com.tencent.mobileqq")) {
            Uri uri = null;
            if (0 == teacherType) {
                uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "10000001" + "&version=2");
            } else if (1 == teacherType) {
                uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "10000002" + "&version=2");
            } else if (2 == teacherType) {
                uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "10000003" + "&version=2");
            }
            if (uri == null) {
                return;
            }
            // If no installed app handles the mqqwpa scheme, startActivity throws and the catch
            // shows the old-QQ-version toast.
            try {
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                it.setData(uri);
                GoodsDetailsActivity.this.startActivity(it);
            } catch (Exception e) {
                ToastUtils.show(context, getString(R.string.qq_version_old), Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.show(context, getString(R.string.qq_un_install), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Copies every installed package name into a list and checks membership; a null package list
     * yields false.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    @OnClick(R.id.live_buy_back)//返回
    public void back(View view) {
        onBackPressed();
    }

    //立即购买
    @OnClick(R.id.live_buy_rel)
    public void clickLivingFragAllRl(View v) {//点击立即购买
        // Both branches pass the bean and finish this screen; the login branch also adds
        // "buy_live" as the string "true".
        if (LorleVia.getInstance().isLogin()) {//判断是否以登录
            intent = new Intent(context, GoodsPayActivity.class);
            intent.putExtra("bean", businessType);
            startActivity(intent);
            finish();
        } else {
            intent = new Intent(context, LoginActivity.class);
            intent.putExtra("buy_live", "true");
            intent.putExtra("bean", businessType);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        progressBar.setVisibility(View.VISIBLE);
        checkNetworkAndLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown stops loading and clears cache, history and form data before destroy(), because
        // the WebView must not be used after it is destroyed.
        webView.stopLoading();
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.destroyDrawingCache();
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GoodsDetailsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GoodsDetailsActivity");
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.jump_qq_iv_lv1)
    public void qq_iv(View view) {
        openQqChat(teacherType);
    }

}
