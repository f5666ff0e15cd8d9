/*
 * Runs the app's launch screen. It first shows the privacy guide. Once the guide reports
 * acceptance through onAccepted, it sets up the web view, MobSDK, analytics and background jobs.
 * It then shows either a birthday greeting, for a logged-in user whose birthday matches the server
 * date, or a poster welcome flow. Every path ends in navigateToNext, which stops the countdown,
 * opens GuideActivity or MainActivity and finishes this screen. The birthday share button starts a
 * chain of static helper classes, each holding the previous one so it can reach the activity:
 * listener, image loader, bitmap task, save callback, result listener. The chain renders a share
 * layout, saves it as an image and opens a WeChat Moments share. While sharing, shareInProgress
 * stops the countdown from leaving the screen.
 */
package com.evdanix.lorlevia.splash;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.badoo.mobile.util.WeakHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.api.HomeApi2;
import com.evdanix.lorlevia.home.model.SkuSortContract;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.utils.AppStartHelper;
import com.evdanix.lorlevia.utils.LoginInOutHelper;
import com.evdanix.lorlevia.utils.SavePicCallBack;
import com.evdanix.lorlevia.utils.ShareImgHelper;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.TitleRightUtil;
import com.evdanix.lorlevia.utils.UmengTJHelper;
import com.evdanix.lorlevia.utils.XNHelper;
import com.evdanix.lorlevia.view.DeviceForbidDialog;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.ui.PosterSplashFragment;
import com.evdanix.posters.utils.PosterManager;
import com.evdanix.posters.widget.CircleProgress;
import com.evdanix.privacyguide.PrivacyGuide;
import com.evdanix.privacyguide.PrivacyGuideCallback;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.job.JobFactory;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.tool_core.utils.StartupHelper;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.xntongji.XnTongjiCall;
import com.evdanix.xntongji.XnTongjiUtils;
import com.evernote.android.job.JobManager;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.gyf.immersionbar.BarHide;
import com.just.agentweb.AgentWeb;
import com.mob.MobSDK;
import com.tencent.mars.xlog.Log;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import duia.lorlevia.login.api.LoginSessionHelper;
import duia.lorlevia.login.core.helper.LoginCreater;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.helper.UpdateUserState;
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listener.HomeSectionListener;

/**
 * 闪屏页
 */
public class SplashActivity extends DActivity implements HomeSectionListener, PrivacyGuideCallback {

    /**
     * When false, initImmersionBar adds FLAG_HIDE_STATUS_BAR. showBirthdayScreen sets it to true,
     * so the rebuilt bar keeps the status bar visible and transparent over the greeting.
     */
    private boolean hideStatusBar = false;
    /**
     * Created with the activity, so posted runnables run on the thread that built it. It carries
     * the welcome-screen task and the share bitmap task, and onDestroy clears both.
     */
    private WeakHandler handler = new WeakHandler();
    /**
     * Holds the current one-second countdown step. Each tick replaces it. It is disposed by
     * navigateToNext, onDestroy, dismissal of the share loading dialog and a successful share
     * image save.
     */
    private Disposable disposable;
    private PosterSplashFragment posterFragment;
    /**
     * Seconds left on the birthday countdown. It comes from online config, or defaults to 5, and
     * each tick decrements it.
     */
    private int count;
    private boolean isOnPause;
    private View birthdayLayout;//生日祝福中专属
    private ImageView birthdayBgView;//背景图
    private Button jumpButton;//跳过按钮
    private ImageView birthdayFaceView;//头像
    private TextView wishView;//祝福语
    /**
     * Phone-layout share area. Its tablet twin is birthdayFullShareView, and only one of the two
     * gets the share listener.
     */
    private View birthdayShareView;

    /**
     * 平板背景
     */
    private View birthdayFullLayout;
    private Button jumpFullButton;//跳过按钮

    private ImageView birthdayBgFullView;//背景图

    private ImageView birthdayFaceFullView;
    private TextView wishFullView;
    private View birthdayFullShareView;

    /**
     * Created in initDataBeforeView so the share chain can show and dismiss it. onDestroy sets it
     * to null.
     */
    private ProgressDialog progressDialog;//分享加载框
    /**
     * Set to true when a share starts. startCountDown then stops rescheduling, and the final tick
     * no longer navigates.
     */
    private boolean shareInProgress;//分享进行中
    private ProgressDialog sharePro;
    /**
     * Copy of the decoded avatar used in the share image. It stays owned by the activity and is
     * recycled in onDestroy.
     */
    private Bitmap bitmap;

    @Override
    public void resetWindowTheme(Bundle savedInstanceState) {
        setTheme(R.style.LorleVia);
        // Android only honours requestWindowFeature when it is called before the content view is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (hideStatusBar) {
            mImmersionBar.transparentBar().fitsSystemWindows(false).fullScreen(false).init();
        } else {
            // Differs from the branch above only by hiding the status bar. Both branches keep the
            // bars transparent and let content draw under them.
            mImmersionBar.transparentBar().fitsSystemWindows(false).fullScreen(false).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }

    @Override
    public void initDataBeforeView() {

        // Built before any view exists because ShareButtonListener reads this field directly.
        progressDialog = new ProgressDialog();
        // 消除闪屏界面两次创建
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was only
            // brought forward, so this second splash instance closes. finish() does not return
            // early, but the method ends here anyway.
            finish();
        }
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        // Binds both the phone and the tablet variants of the birthday layout. showBirthdayScreen
        // later picks one set by DensityUtils.isPad.
        birthdayLayout = FBIA(R.id.cl_birthday);
        birthdayBgView = (ImageView) FBIA(R.id.dv_birthday_bg);
        jumpButton = (Button) FBIA(R.id.bt_birthday_jump);
        birthdayFaceView = (ImageView) FBIA(R.id.dv_birthday_face);
        wishView = (TextView) FBIA(R.id.tv_birthday_wish);
        birthdayShareView = FBIA(R.id.v_birthday_share);

        //平板
        birthdayFullLayout = FBIA(R.id.cl_birthday_full);
        jumpFullButton = (Button) FBIA(R.id.bt_birthday_jump_full);

        birthdayBgFullView = (ImageView) FBIA(R.id.dv_birthday_bg_full);
        birthdayFaceFullView = (ImageView) FBIA(R.id.dv_birthday_face_full);
        wishFullView = (TextView) FBIA(R.id.tv_birthday_wish_full);
        birthdayFullShareView = FBIA(R.id.v_birthday_share_full);
        Log.e("SplashActivity", " 当前是64位包，channel:" + AppInfoHelper.getChannel2());
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Startup goes no further until the guide calls onAccepted on this activity, which acts as its
     * callback.
     */
    @Override
    public void initDataAfterView() {
        //隐私协议
        PrivacyGuide.getInstance().show(this);
    }

    @Override
    public boolean isAccepted() {
        return false;
    }

    /**
     * Attaches AgentWeb to the hidden web_temp container; -1 for both sizes means MATCH_PARENT.
     * Order matters here: AppStartHelper, then initSdk, then continueStartup, which picks and
     * posts the welcome or birthday screen.
     */
    @Override
    public void onAccepted() {
        //初始化webview
        AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) FBIA(R.id.web_temp), new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setMainFrameErrorView(R.layout.webview_nonet_layout, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready();

        android.util.Log.e("LG", "aop onAgree" + DateUtils.formatMillis(System.currentTimeMillis(), "mm:ss---SSS"));
        // Registers the MobSDK keys and grants its privacy policy. The OnekeyShare call in the
        // birthday share flow depends on this.
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        MobSDK.submitPolicyGrantResult(true);

        AppStartHelper.getInstance().startApp(this);
        initSdk();
        continueStartup();

        // 120000 ms is a two-minute refresh interval.
        PuwManager.getInstance().setTimerInterval(120000L);//设置后台运营位卡片刷新间隔

        // Runs after the screen has already been chosen. Its exceptions are only printed, so
        // startup continues either way.
        try {
            new StartupHelper().warmUp();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求手机权限
     */
    private void requestPhonePermission() {
        try {
            // With READ_PHONE_STATE already granted, this goes straight to initSdk and
            // continueStartup. Otherwise the same pair runs from the grant callback. Any Throwable
            // here shows a toast and closes the screen.
            if (!AndPermission.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                AndPermission.with(this).runtime()
                        .permission(Manifest.permission.READ_PHONE_STATE).onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        initSdk();
                        continueStartup();
                    }
                }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        // A single denied permission is checked by name. Several denied
                        // permissions always show the forbid dialog. An empty list does nothing,
                        // which leaves startup waiting.
                        if (data != null && data.size() == 1) {
                            if (data.get(0).equals(Manifest.permission.READ_PHONE_STATE)) {
                                try {
                                    // On API 29 (Android 10) and above, denial of this permission
                                    // does not block startup: the SDKs are initialised without it.
                                    // Below 29, the user gets the forbid dialog.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        Log.e("SplashActivity", "1111获取设备ID：10.0系统获取不到设备id");
                                        initSdk();
                                        continueStartup();
                                    } else {
                                        Log.e("SplashActivity", "权限 denied");
                                        showDeviceForbidDialog();
                                    }
                                } catch (Exception e) {
                                    Log.e("SplashActivity", "2222获取设备ID：");
                                    e.printStackTrace();
                                }
                            } else {
                                Log.e("SplashActivity", "权限 denied  2");
                                showDeviceForbidDialog();
                            }
                        } else if (data.size() > 1) {
                            showDeviceForbidDialog();
                            Log.e("SplashActivity", "权限 denied  3");
                        }
                    }
                }).start();
            } else {
                initSdk();
                continueStartup();
            }
        } catch (Throwable throwable) {
            ToastUtils2.showMessage("权限获取异常，请重新启动");
            finish();
        }

    }


    /**
     * 必要权限拒绝，
     */
    private void showDeviceForbidDialog() {
        // Gives the user three ways out of a denied permission: retry, quit, or open the app's
        // settings page.
        DeviceForbidDialog dialog = DeviceForbidDialog.newInstance();
        dialog.show(getSupportFragmentManager(), null);
        dialog.setClickListener(new DeviceForbidDialog.ClickListener() {
            @Override
            public void onOkClick() {
                // Dismissing before asking again avoids stacking a new permission prompt under
                // this dialog. A further denial reopens the dialog, so the loop can repeat.
                dialog.dismiss();
                //重新申请权限
                requestPhonePermission();
            }

            @Override
            public void onCancelClick() {
                finish();
            }

            @Override
            public void onSettingsClick() {
                //打开应用详情设置界面
                AndPermission.with(SplashActivity.this).runtime().setting().start(1);
                // The activity closes right after opening settings, so the user has to relaunch
                // the app to get back through startup.
                finish();
            }
        });
    }

    private void continueStartup() {
        // onStartupComplete is called straight after, without waiting on any callback, and it
        // reads the stored birthday.
        LoginSessionHelper.refreshUserBirthday();
        onStartupComplete();
    }

    private void onStartupComplete() {
        // The living-module setup, patch reporting and user-info analytics all run before the
        // screen is chosen.
        APPReflect.initLivingSplash(this);
        APPReflect.initLivingGift();
        UmengTJHelper.tjPatchUmg("5.3.9-base-1231");
        AnalyticsEvents.reportUserInfo();

        // Only a loaded result triggers the SKU id sync. An empty result is ignored.
        HomeApi2.getCollegeSkus(new SkuSortContract.SortCallback() {
            @Override
            public void onLoaded(Object o) {
                HomeApi2.loadAndSyncSkuIds();
            }

            @Override
            public void onEmpty() {
            }
        }, false);

        //已登录的会员校验登录令牌，判断登录信息是否异常
        if (UserInfoHelper.isLogin2() && TitleRightUtil.isVip()) {
            // Only logged-in VIP users are checked. If the token check reports a logout, and
            // checkLoginState then reports a login, the user is logged out locally.
            LoginSuccessManager.getInstance().verifyLoginToken(false, new LoginSuccessManager.LogoutCallback() {
                @Override
                public void onLogout() {
                    LoginSuccessManager.getInstance().checkLoginState(new LoginSuccessManager.LoginCallback() {
                        @Override
                        public void onLogin() {
                            Log.e("ly", "登录 令牌验证失败，退出登录");
                            LoginInOutHelper.loginOut();
                        }
                    });
                }
            });
        }

        // 判断是否是生日当天,并进入到不同模块
        if (UserInfoHelper.isLogin2() && isBirthdayToday(LoginUserInfoHelper.getInstance().getUserInfo().getBirthday())) {
            //生日当天
            showBirthdayScreen();
        } else {
            showWelcomeScreen();
        }
    }

    private boolean isBirthdayToday(String birthday) {
        if (CommonUtils2.isNotBlank(birthday)) { //月-日对比
            try {
                // Drops the first five characters and keeps the month-day part. For example,
                // "1995-03-08" becomes "03-08" and matches when the server date formats to
                // "03-08". "1995-3-8" gives "3-8", which never matches. A string shorter than five
                // characters throws, and the catch returns false.
                String substring = birthday.substring(5, birthday.length());
                // Uses server time rather than the device clock, so a wrong phone date does not
                // change the result.
                String todayMonthDay = DateUtils.formatMillis(ServerTimeHelper.getServerTime(), "MM-dd");
                return substring.equals(todayMonthDay);
            } catch (Exception e) {
                Log.e("LG", "生日对比异常" + birthday);
                return false;
            }
        }
        return false;
    }

    private void initSdk() {
        //预登录
        LoginCreater.getInstance().preLogin();

        XNHelper.getInstance().initXN(getApplicationContext());


        // skuId stays 0 when no SKU was chosen before. Otherwise frameData runs on the saved SKU
        // first.
        int skuId = 0;
        SingleSkuEntity sku = SkuHelper.getInstance().getLastSku();
        if (sku != null) {
            SkuHelper.frameData(sku);
            skuId = sku.getSkuId().intValue();
        }

        String userID = "";
        // A user id of 0 means nobody is logged in and is reported as "-1". For example, id 12345
        // becomes "12345".
        if (UserInfoHelper.getUserId2() != 0) {
            userID = userID + UserInfoHelper.getUserId2();
        } else {
            userID = "-1";
        }

        // The analytics library has to be initialised before startup is reported with the SKU, the
        // server time as a string, and the user id.
        XnTongjiUtils.init(this, 1, 1, AppInfoHelper.getChannel2(), AppInfoHelper.isDebug2());
        XnTongjiCall.startup(this, skuId, ServerTimeHelper.getServerTime() + "", userID);

        //任务后台执行
        JobFactory jobFactory = new JobFactory();
        // Removing this exact instance before adding it means it is never registered twice.
        JobManager.instance().removeJobCreator(jobFactory);
        JobManager.instance().addJobCreator(jobFactory);
        Log.e("LG", "add JobFactory全局提醒");

    }

    private void showWelcomeScreen() {
        // Posted so the fragment transaction runs after the current startup call returns.
        // onDestroy removes the post if the activity dies first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no network, the poster fragment is skipped and the app moves straight
                    // on.
                    if (CommonUtils2.isNetworkAvailable()) {
                        posterFragment = new PosterSplashFragment();
                        // commitAllowingStateLoss lets the replace go through even if the activity
                        // state was already saved.
                        getSupportFragmentManager().beginTransaction().replace(R.id.wel_bg_rl, posterFragment).commitAllowingStateLoss();
                        posterFragment.setCoolDownCallback(new CircleProgress.CoolDownCallback() {
                            @Override
                            public void isCoolDown(boolean isCoolDown, PosterBean posterBean) {
                                // The callback fires with false as well, and false is ignored.
                                // Only a finished countdown navigates.
                                if (isCoolDown) {
                                    // A type-1 poster is shown after the next screen has been
                                    // started. Any other type, or a null poster, just navigates.
                                    if (posterBean != null && posterBean.getType() == 1) {
                                        navigateToNext();
                                        PosterManager.INSTANCE.showPoster(SplashActivity.this, posterBean);
                                    } else {
                                        //倒计时结束后跳转
                                        navigateToNext();
                                    }
                                }
                            }
                        });
                    } else {
                        navigateToNext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 生日祝福页面处理
     */
    private void showBirthdayScreen() {
        // Must be set before initImmersionBar runs again, or the status bar would stay hidden over
        // the greeting.
        hideStatusBar = true;
        //设置状态栏透明
        initImmersionBar();

        //跳过
        Callbacks.ClickListener skipListener = new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                navigateToNext();
            }
        };
        //点击分享
        Callbacks.ClickListener shareListener = new ShareButtonListener(this);

        //读取线上配置倒计时相关
        String duration = OnlineConfigFetcher.getInstance().getConfigValue(getApplicationContext(), "welcome_banner_count_down");
        // A blank or missing config value gives 5. "3" gives a three-second countdown. The value
        // is parsed as a base-10 int.
        count = CommonUtils2.isNotBlank(duration) ? Integer.parseInt(duration) : 5;
        Button jumpView;
        ImageView bgView;
        View shareView;
        // Tablets use the full-screen layout and phones the other one. Both get the same avatar,
        // the same greeting built from the real name, and the same share listener, but different
        // background images.
        if (DensityUtils.isPad(this)) {
            //平板处理
            birthdayFullLayout.setVisibility(View.VISIBLE);
            // The label shows the starting count, for example "5 跳过". startCountDown rewrites it
            // on each tick.
            jumpFullButton.setText(count + " 跳过");
            jumpView = jumpFullButton;
            bgView = birthdayBgFullView;
            bgView.setBackgroundResource(R.drawable.v453_bg_birthday_full);

            shareView = birthdayFullShareView;
            //加载头像
            Glide.with(this).load(ImageUrlUtils.encodeUrl(LoginUserInfoHelper.getInstance().getUserInfo().getPicUrl())).
                    placeholder(R.drawable.v3_0_ic_home_no_login).
                    error(R.drawable.v3_0_ic_home_no_login).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into(birthdayFaceFullView);
            //设置祝福语
            wishFullView.setText("亲爱的：" + LoginUserInfoHelper.getInstance().getRealName());

            BindingClickHelper.bindClicks(shareView, shareListener);
        } else {
            birthdayLayout.setVisibility(View.VISIBLE);
            jumpButton.setText(count + " 跳过");

            jumpView = jumpButton;
            bgView = birthdayBgView;
            bgView.setBackgroundResource(R.drawable.v453_bg_birthday);

            shareView = birthdayShareView;
            //加载头像
            Glide.with(this).load(ImageUrlUtils.encodeUrl(LoginUserInfoHelper.getInstance().getUserInfo().getPicUrl())).
                    placeholder(R.drawable.v3_0_ic_home_no_login).
                    error(R.drawable.v3_0_ic_home_no_login).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into(birthdayFaceView);
            //设置祝福语
            wishView.setText("亲爱的：" + LoginUserInfoHelper.getInstance().getRealName());

            BindingClickHelper.bindClicks(shareView, shareListener);
        }
        // Skip is bound after the branch so it attaches to whichever jump button was chosen.
        BindingClickHelper.bindClicks(jumpView, skipListener);
        startCountDown();
    }

    private void startCountDown() {
        // Once a share has started, no new tick is scheduled, which freezes the countdown at its
        // current value.
        if (shareInProgress) {
            return;
        }
        // Schedules exactly one one-second delay. The next delay is chained from inside onDelay,
        // so the countdown runs as a recursion and each step's Disposable replaces the previous
        // one.
        BindingClickHelper
                .subscribeDelay(TimeUnit.SECONDS, 1L, new BindingClickHelper.DisposableCallback() {
                    @Override
                    public void getDisposable(Disposable d) {
                        disposable = d;
                    }
                }, new Callbacks.DelayListener() {
                    @Override
                    public void onDelay(Long aLong) {
                        // With count 5, the ticks show 4, 3, 2 and 1, and the fifth tick reaches 0
                        // and navigates, about five seconds in all. A starting count of 1 or less
                        // navigates after the first second.
                        if (--count > 0) {
                            if (DensityUtils.isPad(SplashActivity.this)) {
                                jumpFullButton.setText(count + " 跳过");
                            } else {
                                jumpButton.setText(count + " 跳过");
                            }
                            //计时重启
                            startCountDown();
                        } else {
                            //倒计时结束页面处理
                            if (!shareInProgress) {
                                // Reaching zero during a share does not leave the screen. The
                                // share result listener navigates instead.
                                navigateToNext();
                            }
                        }
                    }
                });

    }

    private void navigateToNext() {
        // Disposing stops any pending tick, so the countdown cannot navigate a second time after
        // this call.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // A logged-in user with an empty stored password is logged out when checkLoginState
        // reports a login.
        if (UserInfoHelper.isLogin2() && TextUtils.isEmpty(UserInfoHelper.getPassWord2())) {
            LoginSuccessManager.getInstance().checkLoginState(new LoginSuccessManager.LoginCallback() {
                @Override
                public void onLogin() {
                    Log.e("ly", "登录 密码为空，退出登录");
                    LoginInOutHelper.loginOut();
                }
            });
        }

        UpdateUserState.getUpdateUserState();
        // The guide is shown only when no user is logged in and no SKU was ever chosen. Any other
        // case goes to MainActivity.
        boolean onGuide = !UserInfoHelper.isLogin2() && (SkuHelper.getInstance().getLastSku() == null);

        Intent main = null;
        if (onGuide) {
            main = new Intent(this, GuideActivity.class);
        } else {
            main = new Intent(this, MainActivity.class);
        }
        startActivity(main);
        // Closing the splash screen keeps it off the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        try {
            // The copied share bitmap belongs to this activity, so it is recycled here and not
            // left for the garbage collector.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            // The null token removes every queued runnable, so a pending welcome or share task
            // cannot touch the activity after it is destroyed.
            handler.removeCallbacksAndMessages(null);
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        progressDialog = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnPause = false;
    }

    @Override
    public void showShareLoading() {
        // Created once and reused. Dismissing it, including a user cancel, disposes the countdown.
        if (sharePro == null) {
            sharePro = new ProgressDialog();
            sharePro.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (disposable != null) {
                        disposable.dispose();
                        disposable = null;
                    }
                }
            });
            sharePro.setCancelable(true);
            sharePro.setMessage("加载中...");
        }
        // Shown through the fragment manager because this ProgressDialog is a fragment-based
        // dialog.
        sharePro.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        if (sharePro != null) {
            sharePro.dismiss();
        }
    }

    @Override
    public void onShareSubscribe(Disposable d) {

    }

    /**
     * 生日分享处理类
     */
    static class ShareButtonListener implements Callbacks.ClickListener {
        /**
         * Static class with an explicit activity field, so every later link in the share chain
         * reaches the activity through this reference.
         */
        final SplashActivity activity;

        public ShareButtonListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            //检查是否安装微信应用
            IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID");
            // Without WeChat installed, the share stops with a toast and the countdown keeps
            // running.
            boolean attempt = api.isWXAppInstalled();
            if (!attempt) {
                ToastUtils2.showMessage("安装微信客户端方可分享，抱歉");
                return;
            }

            //渲染View并分享
            activity.progressDialog.setMessage("请稍后...");
            // Showing a dialog fragment that is already added throws, so any earlier instance is
            // removed first.
            if (activity.progressDialog.isAdded()) {
                activity.progressDialog.remove(activity.getSupportFragmentManager());
            }
            activity.progressDialog.show(activity.getSupportFragmentManager(), "");

            //视图内容填充
            final View view = View.inflate(activity, R.layout.share_birthday, null);
            // The share layout is inflated without a parent and never attached to the screen. It
            // exists only to be filled in and saved as an image.
            final ImageView faceView = (ImageView) view.findViewById(R.id.dv_share_face);
            final TextView textView = (TextView) view.findViewById(R.id.tv_share_wish);
            //设置祝福语
            textView.setText("亲爱的：" + LoginUserInfoHelper.getInstance().getRealName());
            //加载头像位图
            activity.shareInProgress = true;
            // shareInProgress is set just above, before the avatar fetch starts, so the countdown
            // cannot navigate while the image loads.
            FrescoHelper.fetchDecodedImage(Uri.parse(ImageUrlUtils.encodeUrl(LoginUserInfoHelper.getInstance().getUserInfo().getPicUrl())),
                    new ShareImageLoader(this, faceView, view));

        }
    }

    /**
     * 位图加载完成后，在主线程写入头像并分享
     */
    static class ShareImageLoader extends BaseBitmapDataSubscriber {
        final ShareButtonListener listener;
        final ImageView faceView;
        final View shareView;

        public ShareImageLoader(ShareButtonListener listener, ImageView faceView, View shareView) {
            this.listener = listener;
            this.faceView = faceView;
            this.shareView = shareView;
        }

        @Override
        protected void onNewResultImpl(@Nullable Bitmap bitmap) {
            // A copy is kept because the bitmap Fresco hands to this callback is only valid until
            // the method returns.
            listener.activity.bitmap = Bitmap.createBitmap(bitmap);

            // Posting to the activity's handler moves the ImageView update and the save onto the
            // handler's thread.
            listener.activity.handler.post(new ShareBitmapTask(this));
        }

        @Override
        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // A failed avatar load ends the share and leaves the splash screen.
            listener.activity.progressDialog.dismiss();
            listener.activity.navigateToNext();
        }
    }

    /**
     * 主线程执行任务，写入ImageView，触发微信分享
     */
    static class ShareBitmapTask implements Runnable {
        final ShareImageLoader imageLoader;

        public ShareBitmapTask(ShareImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        @Override
        public void run() {
            // Fills the detached layout's avatar, then passes the whole layout and a file name to
            // ShareImgHelper. Its callback decides whether to share or leave.
            imageLoader.faceView.setImageBitmap(imageLoader.listener.activity.bitmap);
            //图片保存
            ShareImgHelper.shareImgForBirthDay(imageLoader.shareView, "birthday_share.png", new ShareSaveCallback(this));
        }
    }

    /**
     * 图片保存成功后触发微信分享
     */
    static class ShareSaveCallback implements SavePicCallBack {
        final ShareBitmapTask bitmapTask;

        public ShareSaveCallback(ShareBitmapTask bitmapTask) {
            this.bitmapTask = bitmapTask;
        }

        @Override
        public void onError() {
            bitmapTask.imageLoader.listener.activity.progressDialog.dismiss();
            bitmapTask.imageLoader.listener.activity.navigateToNext();
        }

        @Override
        public void onSuccess(String urlPath) {
            // The countdown is stopped before the share UI opens, so no pending tick can navigate
            // over it.
            if (bitmapTask.imageLoader.listener.activity.disposable != null) {
                bitmapTask.imageLoader.listener.activity.disposable.dispose();
                bitmapTask.imageLoader.listener.activity.disposable = null;
            }
            bitmapTask.imageLoader.listener.activity.progressDialog.dismiss();

            // Shares only the saved image file, and only to WeChat Moments. The result listener
            // handles every outcome.
            OnekeyShare oks = new OnekeyShare();
            oks.setImagePath(urlPath);
            oks.setPlatform(WechatMoments.NAME);
            oks.setCallback(new ShareResultListener(this));
            // 启动分享GUI
            oks.show(bitmapTask.imageLoader.listener.activity.getApplicationContext());
        }
    }

    /**
     * 分享侦听处理类
     */
    static class ShareResultListener implements PlatformActionListener {
        final ShareSaveCallback saveCallback;

        public ShareResultListener(ShareSaveCallback saveCallback) {
            this.saveCallback = saveCallback;
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // Cancel, completion and error all leave the splash screen, so the user is never
            // stranded on the greeting.
            saveCallback.bitmapTask.imageLoader.listener.activity.navigateToNext();
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            //静默执行任务完成
            ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
            // Before leaving, a completed share reports to ReuseCoreApi with the user id and the
            // fixed arguments 4 and -1.
            saveCallback.bitmapTask.imageLoader.listener.activity.navigateToNext();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            saveCallback.bitmapTask.imageLoader.listener.activity.navigateToNext();
        }
    }

}
