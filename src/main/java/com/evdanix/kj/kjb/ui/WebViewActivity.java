/*
 * Shows a live class page in a WebView and offers a chat shortcut. onCreate reads the course id
 * from the "bundle" intent extra and takes the nickname from the first stored User row. It builds
 * the page URL from the app type and that nickname, then loads it with the progress bar already
 * visible. The chat button ends in openQqChat, which starts an external messaging app only when
 * isAppInstalled finds its package and otherwise shows a toast. onDestroy clears the cache and
 * destroys the WebView.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播界面
 */
public class WebViewActivity extends Activity {
    private WebView webView;
    private int courseId; // 课程Id
    private ImageView backButton; // 返回按钮
    private TextView titleText; // 标题
    private TextView rightText; // 标题右边执行按钮
    private String username;
    ImageView qqButton;
    ProgressBar progressBar;

    public static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * Picks one of two chat targets by app type, with type 2 getting the first, and fires them as
     * an ACTION_VIEW intent for the messaging app's own URI scheme. When the app is missing,
     * nothing is launched and only the toast appears.
     */
    public void openQqChat() {
        if (isAppInstalled(WebViewActivity.this, "com.tencent.mobileqq")) {
            Uri uri;
            if (AppSession.getCurrentApp().getApp_type() == 2) {
                uri = Uri
                        .parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=2");

            } else {
                uri = Uri
                        .parse("mqqwpa://im/chat?chat_type=wpa&uin=100000002&version=2");
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } else {
            Toast.makeText(
                    WebViewActivity.this,
                    "安装腾讯QQ客户端方可开始咨询，抱歉",
                    Toast.LENGTH_SHORT).show();
            return;
        }

    }

    /**
     * Collects every installed package name into a list and checks for an exact match. The
     * parameter holds a package name, not a URI. A null package list counts as not installed.
     */
    public boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> listInfall = pm.getInstalledPackages(0);
        List<String> appList = new ArrayList<String>();
        if (listInfall != null) {
            for (int i = 0; i < listInfall.size(); i++) {
                appList.add(listInfall.get(i).packageName);
            }
        }
        if (appList.contains(uri)) {
            installed = true;
        } else {
            installed = false;
        }
        return installed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.kjb_webview);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Falls back to course 1 when the bundle lacks the key.
        courseId = bundle.getInt("courseId", 1); // 课程Id

        User user;
        try {
            // Only the first User row is read. With no row or a database error, username stays
            // null and the page loads without a nickname.
            user = DB.getDB().findFirst(User.class);
            if (user != null) {
                username = user.getUsername();
            }
        } catch (DbException e) {

            e.printStackTrace();
        }

        webView = (WebView) this.findViewById(IdRes.play_webview);
        progressBar = (ProgressBar) findViewById(IdRes.progress_web);
        backButton = (ImageView) this.findViewById(IdRes.bar_back); // 返回按钮
        titleText = (TextView) this.findViewById(IdRes.bar_title); // 标题文字
        titleText.setText("直播");
        rightText = (TextView) findViewById(IdRes.bar_right);
        rightText.setVisibility(View.GONE);

        backButton.setOnClickListener(new BackClickListener2(this));

        qqButton = (ImageView) findViewById(IdRes.web_qq_iv);
        qqButton.setOnClickListener(new QqClickListener(this));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        progressBar.setVisibility(View.VISIBLE);
        // App type 2 uses the video live path and other types the plain live path. The nickname
        // parameter is added only for a non-empty username, and it is URL-encoded so spaces or
        // non-ASCII names survive.
        if (AppSession.getCurrentApp().getApp_type() == 2) {
            if (username != null && !"".equals(username)) {
                webView
                        .loadUrl("http://www.live-school.example/videoLive/go/" + courseId + "?nickName=" + Uri.encode(username));
            } else {
                webView
                        .loadUrl("http://www.live-school.example/videoLive/go/" + courseId);
            }
        } else {
            if (username != null && !"".equals(username)) {
                webView.loadUrl("http://www.live-school.example/live/go/" + courseId + "?nickName=" + Uri.encode(username));
            } else {
                webView.loadUrl("http://www.live-school.example/live/go/" + courseId);
            }
        }

        webView.setWebViewClient(new SollezoWebViewClient(progressBar));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.canGoBack(); // 是否可以后退

        // Passing true also removes the disk cache, before the view is destroyed and the field
        // nulled.
        webView.clearCache(true);
        webView.goBack(); // goBack()表示返回WebView的上一页面
        webView.destroy(); // 销毁webView
        webView = null;
    }

}
