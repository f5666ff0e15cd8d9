/*
 * Runs the settings screen: each tappable row is bound so that taps land in onClick, which picks
 * by view id between a dialog, a stored preference toggle, an inline action or another screen. The
 * cache size is measured on a background thread when data is first shown. Clearing the cache
 * deletes the same directory's contents and then measures it again, and both pipelines share one
 * CompositeDisposable that is disposed in onDestroy. UserInfoHelper's login state decides which
 * account rows are visible, and whether some rows open their feature or the login scheme. onResume
 * creates the WeChat bind helper once and refreshes the bind status on every return.
 */
package com.evdanix.lorlevia.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.utils.LogcatUtils;
import com.evdanix.lorlevia.utils.LoginInOutHelper;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.onlineconfig.api.ConfigCacheManager;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.TwoBtTitleContentDialog;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.view.TitleView;
import com.evdanix.lorlevia.utils.NormalWebViewActivity;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.core.helper.WxBindHelper;
import duia.lorlevia.login.ui.logout.LogoutActivity;
import duia.lorlevia.login.ui.logout.LogoutEvent;
import duia.lorlevia.login.ui.userinfo.view.UserBasicInfoActivity;
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import functions.BoolResultConsumer;

public class UserSettingActivity extends DActivity {

    /**
     * Created in onResume the first time it runs, bound to wechatBindStatusText, which it updates;
     * it stays null until then.
     */
    WxBindHelper wxBindHelper;
    private TitleView titleView;
    private LinearLayout loginOutLayout;
    private RelativeLayout msgLayout, netLayout, cacheDeleteLayout, aboutLayout, zanLayout, weichatLayout;
    private RelativeLayout logLayout, logoutLayout, wechatBindLayout;
    private RelativeLayout permissionLayout, aptitudeLayout;
    RelativeLayout recommendLayout;
    ImageView recommendImage;
    private RelativeLayout infoCollectionLayout, sdkCollectionLayout;
    private TextView cacheSizeText, versionText, wechatBindStatusText;
    private String lastValue;
    private static final String ZERO_VALUE = "0";

    /**
     * Holds the cache-measuring and cache-deleting subscriptions so onDestroy can cancel them
     * before their main-thread callbacks touch this activity's views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Assigns every view field the other methods read; each cast must match the widget type in the
     * layout, or a ClassCastException is thrown here.
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.mesetting_title_view);
        wechatBindLayout = (RelativeLayout) FBIA(R.id.act_user_setting_wechat_bind_rl);
        loginOutLayout = (LinearLayout) FBIA(R.id.act_setting_login_out);
        msgLayout = (RelativeLayout) FBIA(R.id.act_user_setting_msg_rl);
        netLayout = (RelativeLayout) FBIA(R.id.act_user_setting_net_rl);
        cacheDeleteLayout = (RelativeLayout) FBIA(R.id.rl_cache_delete);
        aboutLayout = (RelativeLayout) FBIA(R.id.user_setting_about_rl);
        logoutLayout = (RelativeLayout) FBIA(R.id.user_setting_logout_rl);
        zanLayout = (RelativeLayout) FBIA(R.id.user_setting_zan_rl);
        weichatLayout = (RelativeLayout) FBIA(R.id.user_setting_weichat_rl);
        logLayout = (RelativeLayout) FBIA(R.id.user_setting_log_rl);
        cacheSizeText = (TextView) FBIA(R.id.tv_cache_size);
        wechatBindStatusText = (TextView) FBIA(R.id.tv_wechat_bind_status);
        versionText = (TextView) FBIA(R.id.user_setting_verson_tv);
        permissionLayout = (RelativeLayout) FBIA(R.id.permisson_rl);
        aptitudeLayout = (RelativeLayout) FBIA(R.id.aptitude_rl);
        infoCollectionLayout = (RelativeLayout) FBIA(R.id.rl_infoCollection);
        sdkCollectionLayout = (RelativeLayout) FBIA(R.id.rl_sdkCollection);
        recommendLayout = (RelativeLayout) FBIA(R.id.act_Recommend_rl);
        recommendImage = (ImageView) FBIA(R.id.act_Recommend);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initDataAfterView() {
        // The account-deletion row is only set here, so logging in later while this screen is open
        // does not reveal it. The size shown comes from the app's internal cache directory, the
        // same one showClearCacheDialog deletes.
        logoutLayout.setVisibility(UserInfoHelper.isLogin2() ? View.VISIBLE : View.GONE);
        loadCacheSize(getCacheDir());
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void initListener() {
        // Each call passes this activity as the listener, so every tap on these views reaches
        // onClick below, where the view id chooses the action.
        BindingClickHelper.bindClicks(loginOutLayout, this);
        BindingClickHelper.bindClicks(msgLayout, this);
        BindingClickHelper.bindClicks(netLayout, this);
        BindingClickHelper.bindClicks(cacheDeleteLayout, this);
        BindingClickHelper.bindClicks(aboutLayout, this);
        BindingClickHelper.bindClicks(zanLayout, this);
        BindingClickHelper.bindClicks(weichatLayout, this);
        BindingClickHelper.bindClicks(logLayout, this);
        BindingClickHelper.bindClicks(versionText, this);
        BindingClickHelper.bindClicks(wechatBindLayout, this);
        BindingClickHelper.bindClicks(permissionLayout, this);
        BindingClickHelper.bindClicks(aptitudeLayout, this);
        BindingClickHelper.bindClicks(infoCollectionLayout, this);
        BindingClickHelper.bindClicks(sdkCollectionLayout, this);
        BindingClickHelper.bindClicks(logoutLayout, this);
        BindingClickHelper.bindClicks(recommendLayout, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setBgRes(R.color.cl_ffffff).
                setMiddleTextRes("设置", R.color.cl_333333).setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only hides the sign-out row; onResume shows it again once the user is logged in.
        if (!UserInfoHelper.isLogin2()) {
            loginOutLayout.setVisibility(View.GONE);
        }

        // A version name such as 2.3.1 is shown as V2.3.1; when it is blank the layout's own text
        // stays.
        if (CommonUtils2.isNotBlank(AppInfoHelper.getVersionName2())) {
            versionText.setText("V" + AppInfoHelper.getVersionName2());
        }
        refreshRecommendImage();

    }

    /**
     * Reads the stored flag each time, so the image always mirrors the preference; the toggle
     * branch in onClick calls this right after writing it.
     */
    private void refreshRecommendImage() {
        if (SharedPrefsHelper.isRecommendOpen()) {
            recommendImage.setImageResource(R.drawable.set_open);
        } else {
            recommendImage.setImageResource(R.drawable.set_close);
        }
    }



    private void showLogoutDialog() {
        final TwoBtTitleContentDialog dialog = TwoBtTitleContentDialog.create(true, true, Gravity.CENTER);
        dialog.setTitle(AppContext.getApplication().getString(R.string.me_setting_login_out_title))
                .setContent(AppContext.getApplication().getString(R.string.me_setting_login_out_msg))
                .setContentGravity(Gravity.CENTER)
                .setLeftListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).setRightListener(new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the dialog stays open and only a toast is shown, so the user
                // can retry.
                if (!CommonUtils2.isNetworkAvailable()) {
                    ToastUtils2.showMessage("世界上最遥远的距离就是没有网,检查设置!");
                    return;
                }

                // The sign-out steps run only if the manager calls onLogin. The live-stream
                // process is closed first, then local login data is cleared, then the screen
                // finishes.
                LoginSuccessManager.getInstance().checkLoginState(new LoginSuccessManager.LoginCallback() {
                    @Override
                    public void onLogin() {
                        APPReflect.shutLivingActivity();//关闭直播进程
                        LoginInOutHelper.loginOut();
                        ToastUtils2.showMessage("退出成功");
                        finish();
                    }
                });
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * 显示删除缓存对话框
     */
    private void showClearCacheDialog() {
        // Compares the shown text with the strings loadCacheSize writes. After a clear it displays
        // 0.0KB, so a second tap only shows the no-cache toast.
        if (cacheSizeText.getText().toString().equals("0.0KB") || cacheSizeText.getText().toString().equals("0.0B")) {
            ToastUtils2.showMessage("暂无缓存可清除");
            return;
        }
        final TwoBtTitleContentDialog dialog = TwoBtTitleContentDialog.create(true, true, Gravity.CENTER);
        dialog.setTitle(getResources().getString(R.string.dialog_cache_tip)).
                setContent(getResources().getString(R.string.cache_tip_content)).
                setLeftListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).setRightListener(new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the online config cache before removing the files in getCacheDir(); the
                // file deletion then runs off the main thread.
                ConfigCacheManager.clearCache();
                deleteCacheFiles(getCacheDir());
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * 提供一个文件路径，删除文件路径下的所有文件，计算文件夹下文件大小
     */
    private void deleteCacheFiles(final File file) {
        // clearDirectory runs on a new thread. Whatever boolean it returns, the size of the same
        // directory is measured again on the main thread. An error goes to the empty consumer, so
        // the shown size stays unchanged.
        disposables.add(Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return FileUtils3.clearDirectory(file);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BoolResultConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        loadCacheSize(file);
                    }
                }, new BoolResultConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable value) {
                    }
                }));
    }

    /**
     * 提供一个文件路径，计算文件夹下文件大小
     */
    private void loadCacheSize(final File file) {
        // Formatting the size walks the directory on a new thread; the text view is only set on
        // the main thread via observeOn.
        disposables.add(Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return FileUtils3.getFormattedSize(file);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BoolResultConsumer<String>() {
                    @Override
                    public void accept(String s) {
                        // An empty result is shown as 0.0KB together with the cache-cleared toast,
                        // which is how the re-measure after deleteCacheFiles reports success. The
                        // same path applies to the first load.
                        if (TextUtils.isEmpty(s)) {
                            cacheSizeText.setText("0.0KB");
                            ToastUtils2.showMessage(getResources().getString(R.string.cache_del_success));
                        } else {
                            cacheSizeText.setText(s);
                        }
                    }
                }, new BoolResultConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable value) {
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        // Branches ending in return handle their action inline. The rest set intent and fall
        // through to the single startActivity at the end. Unmatched ids return early, so
        // startActivity is never reached with a null intent.
        int viewId = view.getId();
        if (viewId == R.id.act_setting_login_out) { //退出

            showLogoutDialog();
        } else {
            Intent intent = null;
            if (viewId == R.id.act_user_setting_msg_rl) {// 消息
                intent = new Intent(this, MsgSettingActivity.class);
            } else if (viewId == R.id.act_user_setting_net_rl) {// 网络
                intent = new Intent(this, NetSettingActivity.class);
            } else if (viewId == R.id.rl_cache_delete) {//清楚缓存
                showClearCacheDialog();
                return;
            } else if (viewId == R.id.user_setting_logout_rl) {//注销账号

                // The deletion screen receives the current user id under "userId" and the mobile
                // number under "myphone".
                intent = new Intent(this, LogoutActivity.class).putExtra("userId", UserInfoHelper.getUserId2())
                        .putExtra("myphone", UserInfoHelper.getMobile2());
            } else if (viewId == R.id.user_setting_about_rl) {//关于

                // Started from the application context rather than this activity, which Android
                // only allows with FLAG_ACTIVITY_NEW_TASK, set below before starting.
                intent = new Intent(AppContext.getApplication(), NormalWebViewActivity.class);
                intent.putExtra("url", "https://share.appvendor.example/invest/gzh");
                intent.putExtra("isShare", true);
                intent.putExtra("sharePicUrl", "https://tu.appvendor.example//startPage/126702764359918585.jpg");
                intent.putExtra("ShareType", 6);
                intent.putExtra("goMain", "false");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getApplication().startActivity(intent);
                return;

            } else if (viewId == R.id.user_setting_zan_rl) {//赞一个

                CommonUtils2.openAppMarket(this, getPackageName());
                return;

            } else if (viewId == R.id.user_setting_weichat_rl) {//关注公众号

                intent = new Intent(this,FollowWeChatActivity.class);
            } else if (viewId == R.id.user_setting_log_rl) {//提交日志

                // Closes the log appender before uploading, so buffered entries are written to the
                // log files that LogcatUtils then handles.
                Log.appenderClose();
                ToastUtils2.showMessage("提交成功");
                LogcatUtils.uploadAndSaveLog(this);
                return;

            } else if (viewId == R.id.user_setting_verson_tv) {//版本号

                // clickCount is pre-incremented and never reset while this activity lives. Taps 1
                // to 14 do nothing, and tap 15 and every later tap show the toast.
                if (++clickCount >= 15) {
                    ToastUtils2.showMessage("便捷模式开启");


                }
                return;
            } else if (viewId == R.id.act_user_setting_wechat_bind_rl) {//微信绑定
                //未登录时跳转到登录页

                if (UserInfoHelper.isLogin2()) {
                    // A logged-in user gets the bind flow with true, where onResume passes false.
                    // Others get the login scheme with the same bundle the info-collection row
                    // uses.
                    wxBindHelper.wechatBindStatus(true);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "lorlevia");
                    bundle.putString("task", "finish");
                    bundle.putString("scene", "my_index");
                    bundle.putString("position", "r_wdzcwz_myregister");
                    SchemeHelper.startScheme(61591, bundle);
                }

                return;
            } else if (viewId == R.id.permisson_rl) {//应用权限

                // Opens the app's permission settings page through AndPermission with request code
                // 1.
                com.yanzhenjie.permission.AndPermission.with(this).runtime().setting().start(1);
                return;
            } else if (viewId == R.id.aptitude_rl) {//软件登记管理信息

                intent = new Intent(AppContext.getApplication(), NormalWebViewActivity.class);
                String url;
                // Two specific environment codes each select their own license host, and any other
                // value uses the last URL. The flag is set because the intent was built on the
                // application context.
                if (AppInfoHelper.getEnvironment2() == 193010) {
                    url = "https://muc.rd.appvendor.example/aboutLicense";
                } else if (AppInfoHelper.getEnvironment2() == 127474) {
                    url = "https://muc.test.appvendor.example/aboutLicense";
                } else {
                    url = " https://muc.appvendor.example/aboutLicense";
                }
                intent.putExtra("url", url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (viewId == R.id.act_Recommend_rl) {
                // Writes the inverse of the stored flag, then refreshes the image from the newly
                // stored value.
                if (SharedPrefsHelper.isRecommendOpen()) {
                    SharedPrefsHelper.setRecommendOpen(false);
                } else {
                    SharedPrefsHelper.setRecommendOpen(true);
                }
                refreshRecommendImage();
                return;

            } else if (viewId == R.id.rl_infoCollection) {//个人信息收集

                // Logged in, the intent falls through to the shared startActivity. Otherwise the
                // login scheme starts and the method returns before that call.
                if (UserInfoHelper.isLogin2()) {
                    intent = new Intent(this, UserBasicInfoActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "lorlevia");
                    bundle.putString("task", "finish");
                    bundle.putString("scene", "my_index");
                    bundle.putString("position", "r_wdzcwz_myregister");
                    SchemeHelper.startScheme(61591, bundle);
                    return;
                }

            } else if (viewId == R.id.rl_sdkCollection) {//第三方SDK信息收集

                // Starts a plain web page listing third-party SDK data collection, with no share
                // extras, unlike the about page.
                intent = new Intent(AppContext.getApplication(), NormalWebViewActivity.class);
                String list = "https://mlist.appvendor.example/umlist";
                intent.putExtra("url", list);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                return;
            }
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {

            // Cancels any running size or delete work so its callback never runs after
            // destruction; a disposed CompositeDisposable also disposes anything added to it
            // later.
            disposables.dispose();
        }
    }

    /**
     * Finishes this screen on the main thread when a LogoutEvent is delivered, so it is not left
     * open over the account-deletion screen that was started from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built here rather than in initView, so the fragment manager and the bind status text
        // view already exist; later resumes reuse the same helper.
        if (wxBindHelper == null) {
            wxBindHelper = new WxBindHelper(getSupportFragmentManager(), wechatBindStatusText);
        }
        // Runs on every return to the screen, so a login done elsewhere shows the sign-out row and
        // a fresh bind status. A logged-out user sees the unbound text instead.
        if (UserInfoHelper.isLogin2()) {
            wxBindHelper.wechatBindStatus(false);
            loginOutLayout.setVisibility(View.VISIBLE);
        } else {
            wechatBindStatusText.setText(AppContext.getApplication().getString(R.string.me_setting_unbind));
        }
    }

    /**
     * Counts taps on the version text for the lifetime of this activity and starts at zero for
     * each new instance.
     */
    private int clickCount = 0;
}
