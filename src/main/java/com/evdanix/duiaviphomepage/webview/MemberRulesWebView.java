/*
 * Shows the membership rules page in an AgentWeb view and lets the user share it to four social
 * platforms. initDataBeforeView picks the share page address from the app environment; that
 * address is loaded, with os and user id parameters, and is also used as the shared link. Back
 * navigation, from the toolbar button or the back key, first walks the web history and closes the
 * activity only when none is left. The activity's pause, resume and destroy events are forwarded
 * to AgentWeb's lifecycle.
 */
package com.evdanix.duiaviphomepage.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.duiaviphomepage.R;
import com.evdanix.library.share.selfshare.ShareBuilder;
import com.evdanix.library.share.selfshare.ShareContentCallback;
import com.evdanix.library.share.selfshare.SharePlatform;
import com.evdanix.library.share.selfshare.ShareConstants;
import com.evdanix.library.share.ShareUtils;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.just.agentweb.AgentWeb;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.utils.WebCookieHelper;

public class MemberRulesWebView extends DActivity {
      private AgentWeb agentWeb;
       private RelativeLayout contentLayout;
    /**
     * Stays null unless initDataBeforeView matches one of the three environment codes it checks.
     */
    String shareUrl;

    /**
     * Copies the token from PayCreater's callback into this activity's web cookies through
     * WebCookieHelper.
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        //设置token
        WebCookieHelper.setTokenCookies(MemberRulesWebView.this, PayCreater.getInstance().callBack.getToken());

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.vip_activity_members_rules_webview;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        // Each listed environment code maps to its own share page. Any other code reaches the else
        // branch and leaves shareUrl unchanged.
        if (AppInfoHelper.getEnvironment2() == 127474) {
            shareUrl = "http://share.test.vipapp.example/vipShare";
        } else if (AppInfoHelper.getEnvironment2() == 193010) {
            shareUrl = "http://share.rd.vipapp.example/vipShare";
        } else if (AppInfoHelper.getEnvironment2() == 258546) {
            shareUrl = "http://share.vipapp.example/vipShare";
        } else {
            return;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Keeps the content below the status bar, colours the status bar cl_2e2e30 with light
        // icons, and turns full screen off.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.cl_2e2e30)
                .fullScreen(false)
                .addTag("PicAndColor")
                .init();
    }

    @Override
    public void initListener() {
        // Both buttons go to this activity's onClick, which tells them apart by view id.
        BindingClickHelper.subscribeClicks(findViewById(R.id.iv_back), this);
        BindingClickHelper.subscribeClicks(findViewById(R.id.iv_share), this);

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);

        // The web view fills rl_content, since -1 is MATCH_PARENT for both width and height. The
        // loaded address is shareUrl followed by os=2 and the current user id, so user 1001 gives
        // shareUrl?os=2&userId=1001.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .closeWebViewClientHelper()//关闭AgentWeb 提供的 DefaultWebClient对象和 ChromeClient 对象的显式调用机制.
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(shareUrl+"?os=2&userId="+ UserInfoHelper.getUserId2());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // back() returns false when the web view has no earlier page, and only then does the
            // activity close.
            if (!agentWeb.back()) {
                finish();
            }

        } else if (view.getId() == R.id.iv_share) {
            // The four platforms are added in this order to the list handed to the share panel.
            List<SharePlatform> sharePlatformList = new ArrayList<>();
            SharePlatform platformWx = new SharePlatform("微信好友", ShareConstants.WECHAT_ICON, Wechat.NAME, null);
            SharePlatform platformWxMoments = new SharePlatform("朋友圈", ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null);
            SharePlatform platformSinaWeibo = new SharePlatform("微博", ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null);
            SharePlatform platformQQ = new SharePlatform("QQ", ShareConstants.QQ_ICON, QQ.NAME, null);
            sharePlatformList.add(platformWx);
            sharePlatformList.add(platformWxMoments);
            sharePlatformList.add(platformSinaWeibo);
            sharePlatformList.add(platformQQ);
            ShareBuilder shareBuilder = new ShareBuilder().title("快瞧这里！易学VIP会员，火爆来袭啦~")
                    .shareUrl(shareUrl)
                    .contentText("全新易学VIP会员体验，专享等级特权和丰富的特权福利，还犹豫什么，易学课堂等你来~")
                    .platformsList(sharePlatformList)
                    .launcherResId(R.drawable.duia_vip_share_icon)
                    .shareContentCustomizeCallback(new ShareContentCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            // Adjusts the builder's content per platform. Moments gets the
                            // description as both title and text. Weibo gets an empty url, with
                            // the link appended to its text instead. All other platforms keep the
                            // builder's values.
                            if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                paramsToShare.setTitle("全新易学VIP会员体验，专享等级特权和丰富的特权福利，还犹豫什么，易学课堂等你来~");
                                paramsToShare.setText("全新易学VIP会员体验，专享等级特权和丰富的特权福利，还犹豫什么，易学课堂等你来~");
                            } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                                paramsToShare.setUrl("");
                                paramsToShare.setText("全新易学VIP会员体验，专享等级特权和丰富的特权福利，还犹豫什么，易学课堂等你来~" + shareUrl);
                            }

                        }
                    });
            ShareUtils.showPlatformShare(this, shareBuilder);

        }
    }

    @Override
    public void onPause() {
        // agentWeb is checked for null because it is created only in initView.
        if (agentWeb != null) {
            // The web view is paused before the activity's own onPause runs, and resumed after the
            // activity's onResume.
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            // AgentWeb is torn down before super.onDestroy, the same order as in onPause.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        // only the back key navigates the page
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The back key follows the same rule as the back button. Finishing the activity also
        // reports the key as consumed.
        if (!agentWeb.back()) {
            finish();
            return true;
        }
        // When the web view went back, the key is reported as consumed.
        return true;
    }
}
