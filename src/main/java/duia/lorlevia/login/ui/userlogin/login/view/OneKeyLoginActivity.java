/*
 * Runs a phone-number one-tap login and, when that is unavailable or fails, hands the user to
 * LoginActivity or a common-login dialog. initDataBeforeView picks the provider: with
 * LoginOnlineHelper reporting SY login it sets loginType 2 and runs startLoginFlow, whose dialogs
 * request a token through AuthManager; otherwise it sets loginType 1 and runs startOneKeyAuth,
 * which shows the JVerificationInterface auth page. Either path stores the token in loginToken and
 * calls the presenter's oneKeyLogin, which reads it back through getLoginToken and getLoginType
 * and replies through onUserInfoReady, onUserInfoVerified or onSubmitSuccess. The intent flags
 * sjjFastLogin and wauthLoginBack, read before the flow starts, choose the dialog style and what
 * failures do. Progress is reported to the static LoginConfigHelper.showCallBack when it is set.
 */
package duia.lorlevia.login.ui.userlogin.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.basemvp.MvpActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.helper.LoginConfig;
import duia.lorlevia.login.core.helper.LoginConfigHelper;
import duia.lorlevia.login.core.helper.LoginIntentHelper;
import duia.lorlevia.login.core.helper.LoginOnlineHelper;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.helper.UmengTJHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager;
import duia.lorlevia.login.ui.userlogin.login.presenter.OnekeyLoginPresenter;

import authlistener.AuthResultCallback;
import authsdk.AuthManager;
import io.reactivex.disposables.Disposable;
import loginevent.LoginSuccessEvent2;
import mvp.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The presenter is built around this activity and reaches its state only through the LoginDataView
 * getters, so loginToken and loginType must be set before oneKeyLogin is called.
 */
public class OneKeyLoginActivity extends MvpActivity<OnekeyLoginPresenter> implements LoginContract.LoginDataView {
    /**
     * Created on first use and kept, so the privacy dialog's disagree path can show the same
     * instance again under the "remar" tag.
     */
    SYLoginFragmentDialog syLoginDialog;
    RelativeLayout parentLayout;
    /**
     * Only used when sjjFastLogin is true; dismissAuthPage closes it if it is still visible when
     * login succeeds.
     */
    CommonLoginSJJFragmentDialog commonLoginDialog;
    /**
     * Shared by the wauth and the normal dialog branches under the "privacy_sy" tag; its listener
     * is set again each time it is shown.
     */
    OnekeyPrivaceDialog privacyDialog;
    /**
     * Created on first use and shown again under the "wauth" tag when the privacy dialog is
     * declined.
     */
    WauthLoginFragmentDialog wauthLoginDialog;
    /**
     * Stays empty unless LoginConfig.api_env matches one of the three environments checked in
     * initDataBeforeView, in which case the auth page gets an empty link.
     */
    String userAgreementUrl = "";
    String privacyPolicyUrl = "";
    /**
     * True when the intent carries "wauthloginback"; it picks WauthLoginFragmentDialog over
     * SYLoginFragmentDialog and is forwarded to LoginActivity in the "onekey" bundle.
     */
    boolean wauthLoginBack = false;

    SYSJJLoginFragmentDialog sjjLoginDialog;
    private String pendingText = "";

    /**
     * Set in onCreate when the "sjjFastLogin" string extra is non-empty, whatever its value; it
     * selects the compact dialogs and the LOOK_LOOK close-out instead of falling back to
     * LoginActivity.
     */
    boolean sjjFastLogin = false;
    /**
     * Guards checkPendingRedirect so that of the back-press and destroy calls, only the first one
     * whose conditions hold sends the broadcast.
     */
    private boolean redirectBroadcastSent = false;

    /**
     * Holds the value parsed from the "token" JSON field on the AuthManager path, or the raw
     * result content on the JVerificationInterface path; null until a result arrives.
     */
    String loginToken;
    /**
     * Read by the presenter through getLoginType and by dismissAuthPage to decide whether the
     * JVerificationInterface page needs dismissing.
     */
    int loginType;//1 极光一键登录  2 闪验一键登录
    /**
     * Filled with two entries by initDataBeforeView and passed to both auth page configs; each
     * call of that method appends two more.
     */
    List<PrivacyBean> privacyList = new ArrayList<>();

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * The presenter is built with this activity, not with the view argument passed in.
     */
    @Override
    protected OnekeyLoginPresenter createPresenter(BaseView view) {
        return new OnekeyLoginPresenter(this);
    }


    /**
     * The redirect check runs after super has handled the back press, so a logged-in user leaving
     * this way can still trigger the broadcast.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        checkPendingRedirect();
    }


    /**
     * 调用登录
     */
    private void startLoginFlow() {
        // Four cases: compact mode with no LoginConstants.onekeySYResult opens the common-login
        // dialog, compact mode with a result opens SYSJJLoginFragmentDialog, normal mode with no
        // result opens LoginActivity, and normal mode with a result opens the wauth or the
        // standard dialog.
        if (sjjFastLogin) {
            if (TextUtils.isEmpty(LoginConstants.onekeySYResult)) {//闪验未获取到信息
                showCommonLoginDialog();//弹出普通登录框
            } else {
                if (sjjLoginDialog == null) {
                    sjjLoginDialog = new SYSJJLoginFragmentDialog();
                }
                sjjLoginDialog.show(getSupportFragmentManager(), "remark_sjj");
                //设置监听
                sjjLoginDialog.setListener(new LoginContract.OneKeyLoginListener() {
                    @Override
                    public void onOneKeyLoginClick() {
                        // The token request is only made when the user taps the one-tap button, so
                        // nothing is requested just by showing the dialog.
                        AuthManager.getInstance().requestLoginToken(new AuthResultCallback() {
                            @Override
                            public void onResult(int code, String content) {
                                // On code 1000 the content carries the token, so the log prints
                                // *** instead of it; other codes are logged in full.
                                Log.e("一键登录", ">>>>>>>code:" + code + ">result:" + (code == 1000 ? "***" : content));
                                if (code == 1000) {
                                    // parseTokenFromJson swallows its own parse errors and returns
                                    // an empty string, so this catch only sees exceptions from the
                                    // presenter call or the show callback; it then toasts the raw
                                    // content.
                                    try {
                                        Log.e("一键登录", ">>>>>>>content received");
                                        //一键登录获取token成功
                                        loginToken = parseTokenFromJson(content);
                                        // loginToken is assigned on the previous line because
                                        // oneKeyLogin reads it back through getLoginToken.
                                        getPresenter().oneKeyLogin();
                                        // showCallBack is a static hook that may be null; it is
                                        // read into a local once before use.
                                        LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                                        if (callBack != null) {
                                            callBack.clickDown(LoginConfigHelper.ClickedType.ONEKEY_LOGIN_CLICK);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils2.showMessage(content);
                                        android.util.Log.e("VVV", "getPhoneNum===================" + e);
                                    }
                                } else {//登录失败
                                    // In compact mode both failure kinds close the activity; code
                                    // 1011 is only logged, while any other code also reports
                                    // LOOK_LOOK to the show callback.
                                    if (code == 1011) {
                                        Log.e("一键登录", ">>>>code:" + code + ">>>>>>>result:" + content);
                                    } else {
                                        LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                                        if (callBack != null) {
                                            callBack.callBack(LoginConfigHelper.ShowCallBackType.LOOK_LOOK);
                                        }
                                    }
                                    OneKeyLoginActivity.this.finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onOtherLoginClick() {
                        // In compact mode choosing another login method does not open
                        // LoginActivity; it reports LOOK_LOOK and closes this activity.
                        LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                        if (callBack != null) {
                            callBack.callBack(LoginConfigHelper.ShowCallBackType.LOOK_LOOK);
                        }
                        OneKeyLoginActivity.this.finish();
                    }

                    @Override
                    public void finish() {
                        OneKeyLoginActivity.this.finish();
                    }
                });
            }
        } else {//正常登录

            // Without a provider result the normal flow skips any dialog and goes straight to
            // LoginActivity.
            if (TextUtils.isEmpty(LoginConstants.onekeySYResult)) {//闪验未获取到信息
                jumpToLoginActivity();//跳转到普通登录界面
                finish();
            } else {
                // The wauth and standard branches share the same token-request, privacy and
                // fallback logic and differ only in dialog class, tag and the dialog that is shown
                // again after a declined privacy dialog.
                if (wauthLoginBack) {//展示wauth版登录
                    if (wauthLoginDialog == null) {
                        wauthLoginDialog = new WauthLoginFragmentDialog();
                    }
                    wauthLoginDialog.show(getSupportFragmentManager(), "wauth");
                    wauthLoginDialog.setIsyLoginView(new LoginContract.OneKeyLoginCallback() {
                        @Override
                        public void onOneKeyLoginClick() {
                            // Unlike compact mode, a failure other than code 1011 calls
                            // fallbackToCommonLogin; with sjjFastLogin false that reaches
                            // jumpToLoginActivity, so the user lands on LoginActivity and this
                            // activity finishes.
                            AuthManager.getInstance().requestLoginToken(new AuthResultCallback() {
                                @Override
                                public void onResult(int code, String content) {
                                    Log.e("一键登录", ">>>>>>>code:" + code + ">result:" + (code == 1000 ? "***" : content));
                                    if (code == 1000) {
                                        try {
                                            Log.e("一键登录", ">>>>>>>content received");

                                            //一键登录获取token成功
                                            loginToken = parseTokenFromJson(content);
                                            getPresenter().oneKeyLogin();
                                            LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                                            if (callBack != null) {
                                                callBack.clickDown(LoginConfigHelper.ClickedType.ONEKEY_LOGIN_CLICK);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils2.showMessage(content);
                                            android.util.Log.e("VVV", "getPhoneNum===================" + e);

                                        }
                                    } else {//登录失败
                                        if (code == 1011) {
                                            Log.e("一键登录", ">>>>code:" + code + ">>>>>>>result:" + content);
                                            // Code 1011 closes the activity without opening any
                                            // other login screen.
                                            OneKeyLoginActivity.this.finish();
                                        } else {
                                            fallbackToCommonLogin(OneKeyLoginActivity.this);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAgreeClick() {
                            // The wauth dialog is dismissed first and the privacy dialog appears
                            // 200 ms later through BindingClickHelper.subscribeDelay; the
                            // disposable handed back is not kept.
                            wauthLoginDialog.dismissAllowingStateLoss();
                            BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 200, new BindingClickHelper.DisposableCallback() {
                                @Override
                                public void getDisposable(Disposable disposable) {

                                }
                            }, new Callbacks.DelayListener() {
                                @Override
                                public void onDelay(Long aLong) {
                                    if (privacyDialog == null) {
                                        privacyDialog = new OnekeyPrivaceDialog();
                                    }
                                    privacyDialog.show(getSupportFragmentManager(), "privacy_sy");
                                    privacyDialog.setListener(new LoginContract.PrivacyDialogListener() {
                                        @Override
                                        public void onAgree() {
                                            //协议同意沿用上面业务逻辑
                                            AuthManager.getInstance().requestLoginToken(new AuthResultCallback() {
                                                @Override
                                                public void onResult(int code, String content) {
                                                    Log.e("一键登录", ">>>>>>>code:" + code + ">result:" + (code == 1000 ? "***" : content));
                                                    if (code == 1000) {
                                                        try {
                                                            Log.e("一键登录", ">>>>>>>content received");

                                                            //一键登录获取token成功
                                                            loginToken = parseTokenFromJson(content);
                                                            getPresenter().oneKeyLogin();
                                                            LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                                                            if (callBack != null) {
                                                                callBack.clickDown(LoginConfigHelper.ClickedType.ONEKEY_LOGIN_CLICK);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            ToastUtils2.showMessage(content);
                                                            android.util.Log.e("VVV", "getPhoneNum===================" + e);

                                                        }
                                                    } else {//登录失败
                                                        if (code == 1011) {
                                                            Log.e("一键登录", ">>>>code:" + code + ">>>>>>>result:" + content);
                                                            OneKeyLoginActivity.this.finish();
                                                        } else {
                                                            fallbackToCommonLogin(OneKeyLoginActivity.this);
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onDisagree() {
                                            // Declining closes the privacy dialog and, after the
                                            // same 200 ms delay, shows the wauth dialog again so
                                            // the user returns to the choice they came from.
                                            privacyDialog.dismissAllowingStateLoss();
                                            BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 200, new BindingClickHelper.DisposableCallback() {
                                                @Override
                                                public void getDisposable(Disposable disposable) {

                                                }
                                            }, new Callbacks.DelayListener() {
                                                @Override
                                                public void onDelay(Long aLong) {
                                                    if (wauthLoginDialog != null) {
                                                        wauthLoginDialog.show(getSupportFragmentManager(), "wauth");
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });

                        }

                        @Override
                        public void onOtherLoginClick() {
                            // Opens LoginActivity with wauthOnekeyOhterLogin set from
                            // wauthLoginBack, which is true in this branch, and closes this
                            // activity.
                            jumpToLoginFromCallback(OneKeyLoginActivity.this);
                        }

                        @Override
                        public void finish() {
                            OneKeyLoginActivity.this.finish();
                        }
                    });


                } else {//展示正常版登录

                    // Standard dialog for the normal flow when wauthLoginBack is false.
                    if (syLoginDialog == null) {
                        syLoginDialog = new SYLoginFragmentDialog();
                    }
                    syLoginDialog.show(getSupportFragmentManager(), "remar");
                    syLoginDialog.setLoginListener(new LoginContract.OneKeyLoginCallback() {
                        @Override
                        public void onOneKeyLoginClick() {
                            //一键登录
                            AuthManager.getInstance().requestLoginToken(new AuthResultCallback() {
                                @Override
                                public void onResult(int code, String content) {
                                    Log.e("一键登录", ">>>>>>>code:" + code + ">result:" + (code == 1000 ? "***" : content));
                                    if (code == 1000) {
                                        try {
                                            Log.e("一键登录", ">>>>>>>content received");

                                            //一键登录获取token成功
                                            loginToken = parseTokenFromJson(content);
                                            getPresenter().oneKeyLogin();
                                            LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                                            if (callBack != null) {
                                                callBack.clickDown(LoginConfigHelper.ClickedType.ONEKEY_LOGIN_CLICK);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils2.showMessage(content);
                                            android.util.Log.e("VVV", "getPhoneNum===================" + e);

                                        }
                                    } else {//登录失败
                                        if (code == 1011) {
                                            Log.e("一键登录", ">>>>code:" + code + ">>>>>>>result:" + content);
                                            OneKeyLoginActivity.this.finish();
                                        } else {
                                            fallbackToCommonLogin(OneKeyLoginActivity.this);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAgreeClick() {
                            // Mirrors the wauth branch: dismiss, wait 200 ms, then show the shared
                            // privacy dialog with a fresh listener.
                            syLoginDialog.dismissAllowingStateLoss();
                            BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 200, new BindingClickHelper.DisposableCallback() {
                                @Override
                                public void getDisposable(Disposable disposable) {

                                }
                            }, new Callbacks.DelayListener() {
                                @Override
                                public void onDelay(Long aLong) {
                                    if (privacyDialog == null) {
                                        privacyDialog = new OnekeyPrivaceDialog();
                                    }
                                    privacyDialog.show(getSupportFragmentManager(), "privacy_sy");
                                    privacyDialog.setListener(new LoginContract.PrivacyDialogListener() {
                                        @Override
                                        public void onAgree() {
                                            //协议同意沿用上面业务逻辑
                                            AuthManager.getInstance().requestLoginToken(new AuthResultCallback() {
                                                @Override
                                                public void onResult(int code, String content) {
                                                    Log.e("一键登录", ">>>>>>>code:" + code + ">result:" + (code == 1000 ? "***" : content));
                                                    if (code == 1000) {
                                                        try {
                                                            Log.e("一键登录", ">>>>>>>content received");

                                                            //一键登录获取token成功
                                                            loginToken = parseTokenFromJson(content);
                                                            getPresenter().oneKeyLogin();
                                                            LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                                                            if (callBack != null) {
                                                                callBack.clickDown(LoginConfigHelper.ClickedType.ONEKEY_LOGIN_CLICK);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            ToastUtils2.showMessage(content);
                                                            android.util.Log.e("VVV", "getPhoneNum===================" + e);

                                                        }
                                                    } else {//登录失败
                                                        if (code == 1011) {
                                                            Log.e("一键登录", ">>>>code:" + code + ">>>>>>>result:" + content);
                                                            OneKeyLoginActivity.this.finish();
                                                        } else {
                                                            fallbackToCommonLogin(OneKeyLoginActivity.this);
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onDisagree() {
                                            // After the 200 ms delay the standard dialog, not the
                                            // wauth one, is shown again.
                                            privacyDialog.dismissAllowingStateLoss();
                                            BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 200, new BindingClickHelper.DisposableCallback() {
                                                @Override
                                                public void getDisposable(Disposable disposable) {

                                                }
                                            }, new Callbacks.DelayListener() {
                                                @Override
                                                public void onDelay(Long aLong) {
                                                    if (syLoginDialog != null) {
                                                        syLoginDialog.show(getSupportFragmentManager(), "remar");
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onOtherLoginClick() {
                            // Same exit as the wauth branch; the forwarded wauth flag is false
                            // here.
                            jumpToLoginFromCallback(OneKeyLoginActivity.this);
                        }

                        @Override
                        public void finish() {
                            OneKeyLoginActivity.this.finish();
                        }
                    });
                }


            }

        }
    }


    private void jumpToLoginActivity() {
        String from_location = "";
        if (!TextUtils.isEmpty(getIntent().getStringExtra("fromwhere"))) {
            from_location = getIntent().getStringExtra("fromwhere");
        }
        // The intent carries a Bundle under "onekey" whose only key is the wauth flag, letting
        // LoginActivity know how it was reached.
        Intent intent = new Intent(this, LoginActivity.class);

        Bundle bundle= new Bundle();
        bundle.putBoolean("wauthOnekeyOhterLogin", wauthLoginBack);
        intent.putExtra("onekey", bundle);
        // The start is skipped when no activity resolves the intent, but finish below still runs,
        // so this screen closes either way.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        finish();
    }

    /**
     * Static wrapper the anonymous callbacks use to reach the private showCommonLoginDialog with
     * an explicit activity.
     */
    static void fallbackToCommonLogin(OneKeyLoginActivity activity) {
        activity.showCommonLoginDialog();
    }

    /**
     * Static wrapper around the private parseTokenFromJson; it returns the same empty string on
     * unparseable input.
     */
    static String extractToken(OneKeyLoginActivity activity, String content) {
        return activity.parseTokenFromJson(content);
    }

    /**
     * Static wrapper used by the dialog listeners and the auth page's other-login button to open
     * LoginActivity and close this one.
     */
    static void jumpToLoginFromCallback(OneKeyLoginActivity activity) {
        activity.jumpToLoginActivity();
    }

    /**
     * 关闭页面
     */
    private void dismissAuthPage() {
        try {
            // Closes the compact common-login dialog first if it is visible, so it does not
            // outlive the login.
            if (commonLoginDialog != null && commonLoginDialog.isVisible()) {
                commonLoginDialog.dismiss();
            }
            // With loginType 1 the JVerificationInterface auth page is dismissed and its result
            // only logged; with loginType 2 the activity is finished at once.
            if (loginType == 1) {
                JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                    @Override
                    public void onResult(int code, String data) {
                        Log.e("一键登录", "[dismissLoginAuthActivity] code = " + code + " desc = " + data);
                    }
                });
            } else {//闪验
                finish();
            }
            // finish runs again 300 ms later on both paths, which for loginType 1 is the step that
            // closes this activity after the auth page goes away.
            BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 300, new BindingClickHelper.DisposableCallback() {
                @Override
                public void getDisposable(Disposable disposable) {
                }
            }, new Callbacks.DelayListener() {
                @Override
                public void onDelay(Long aLong) {
                    finish();
                }
            });
        } catch (Exception e) {
            // Any exception while dismissing is only printed, so a failed dismissal never
            // propagates into LoginInSuccess or onDestroy.
            e.printStackTrace();
        }
    }

    private void showCommonLoginDialog() {
        //弹出普通登录框
        if (sjjFastLogin) {
            // Compact mode reports CUSTOMLOGIN_SHOW before showing the dialog; normal mode has no
            // dialog and goes to LoginActivity instead.
            LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
            if (callBack != null) {
                callBack.callBack(LoginConfigHelper.ShowCallBackType.CUSTOMLOGIN_SHOW);
            }
            // DialogFragment.show commits a fragment transaction, which can throw when the
            // activity state no longer allows it; the catch logs and leaves the activity as it is.
            try {
                if (commonLoginDialog == null) {
                    commonLoginDialog = new CommonLoginSJJFragmentDialog();
                }
                commonLoginDialog.show(getSupportFragmentManager(), "remark");
                commonLoginDialog.setListener(new LoginContract.DialogCallback() {
                    @Override
                    public void onCancel() {
                        // Cancelling dismisses the dialog, reports LOOK_LOOK and closes the
                        // activity.
                        commonLoginDialog.dismiss();
                        LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                        if (callBack != null) {
                            callBack.callBack(LoginConfigHelper.ShowCallBackType.LOOK_LOOK);
                        }
                        OneKeyLoginActivity.this.finish();
                    }

                    @Override
                    public void onConfirm() {
                        // Confirming reports COMMON_LOGIN_CLICK and opens LoginActivity with an
                        // empty "onekey" bundle, so no wauth flag is forwarded; this activity
                        // stays open, unlike jumpToLoginActivity.
                        LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                        if (callBack != null) {
                            callBack.clickDown(LoginConfigHelper.ClickedType.COMMON_LOGIN_CLICK);
                        }
                        Intent intent = new Intent(OneKeyLoginActivity.this, LoginActivity.class);

                        intent.putExtra("onekey", new Bundle());

                        if (intent.resolveActivity(getPackageManager()) != null) {

                            startActivity(intent);
                        }
                    }

                    @Override
                    public void finish() {
                        OneKeyLoginActivity.this.finish();
                    }
                });
            } catch (Exception e) {
                Log.e("一键登录", "普通弹框登录显示异常，有可能宿主不在");
            }
        } else {
            try {
                // jumpToLoginActivity already finishes the activity; a thrown exception from
                // either call is only logged.
                jumpToLoginActivity();
                finish();
            } catch (Exception e) {
                Log.e("一键登录", "普通弹框登录显示异常，有可能宿主不在");
            }
        }
    }

    private JVerifyUIConfig buildOneKeyUiConfig() {
        // Custom views for the JVerificationInterface page are built with the application context
        // and positioned by RelativeLayout rules and dp margins.
        TextView titleTv = new TextView(AppContext.getApplication());
        titleTv.setText("登录");
        titleTv.setTextColor(getResources().getColor(R.color.cl_000000));
        titleTv.setTextSize(19);
        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        RelativeLayout.LayoutParams titlelayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlelayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // -1 is RelativeLayout.TRUE, pinning the title to the top; with the 25 dp top margin it
        // sits centered 25 dp below the page edge.
        titlelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        titlelayoutParams.setMargins(0, CommonUtils2.dpToPx(25), 0, 0);
        titleTv.setLayoutParams(titlelayoutParams);


        // Centered 90 by 45 dp image with a 238 dp top margin, below the other-login button at 200
        // dp.
        ImageView sinaImg = new ImageView(AppContext.getApplication());
        sinaImg.setImageResource(R.drawable.login_icon_sina);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(CommonUtils2.dpToPx(90), CommonUtils2.dpToPx(45));
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams1.setMargins(0, CommonUtils2.dpToPx(238), 0, 0);
        sinaImg.setLayoutParams(layoutParams1);
        //其他登录方式按钮
        ImageView otherloginbtn = new ImageView(AppContext.getApplication());
        otherloginbtn.setBackgroundResource(R.drawable.login_drawable_otherlogin_selector);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.setMargins(0, CommonUtils2.dpToPx(200), 0, 0);
        otherloginbtn.setLayoutParams(layoutParams2);

        // 30 by 30 dp image on the right edge, 22 dp from the top and 20 dp in from the right.
        ImageView backImg = new ImageView(AppContext.getApplication());
        backImg.setBackground(AppContext.getApplication().getResources().getDrawable(R.drawable.umcsdk_return_bg));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, CommonUtils2.dpToPx(22), CommonUtils2.dpToPx(20), 0);
        layoutParams3.width = CommonUtils2.dpToPx(30);
        layoutParams3.height = CommonUtils2.dpToPx(30);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        backImg.setLayoutParams(layoutParams3);
        // Both agreement links are given twice, as AppPrivacyOne/Two and in privacyList; the
        // checkbox starts unchecked, the privacy text is the screen width minus 100 wide and 310
        // below the top, and the page is shown as a dialog 370 high with zero offsets.
        return new JVerifyUIConfig.Builder()
                //弹窗相关属性
                .setAuthBGImgPath("login_shape_15_solid_white_top_rlbg")
                //导航栏相关属性
                .setNavColor(0xffffffff) // 标题栏颜色
                .setNavText("登录") // 标题栏文字
                .setNavTextBold(true) // 标题栏文字是否加粗
                .setNavTextColor(getResources().getColor(R.color.cl_000000)) // 标题栏文字颜色
                .setNavTextSize(19)
                .setNavReturnImgPath("umcsdk_return_bg") // 标题栏返回按钮图片
                .setLogoHidden(true)

                //号码相关属性
                .setNumberTextBold(true)
                .setNumberColor(0xFF303133) // 手机号码颜色


                //登录按钮相关属性
                .setLogBtnText("本机号码一键登录")  //登录按钮文字
                .setLogBtnTextColor(0xffffffff) // 登录按钮文字颜色
                .setLogBtnImgPath("umcsdk_login_btn_bg") // 登录按钮图片

                .setAppPrivacyOne("用户注册协议", userAgreementUrl)
                .setAppPrivacyTwo("隐私条款", privacyPolicyUrl)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyTextSize(13)
				.setPrivacyCheckboxSize(18)
                .setPrivacyState(false)
                .setPrivacyText("登录即表同意", " ")
                .setPrivacyNameAndUrlBeanList(privacyList)
                .setPrivacyTextWidth(CommonUtils2.getScreenWidth(AppContext.getApplication(), true) - 100)
                .setPrivacyOffsetX(20)
                .setPrivacyWithBookTitleMark(false)
                .setAppPrivacyColor(AppContext.getApplication().getResources().getColor(R.color.cl_onekey_basePrivacy), AppContext.getApplication().getResources().getColor(R.color.cl_onekey_logintextcolor))
                .setUncheckedImgPath("v3_0_login_icon_nochecked")
                .setCheckedImgPath("v3_0_login_icon_checked")


                .setSloganTextColor(0xFF909399)
                .setLogoOffsetY(25)
                .setLogoImgPath("logo_cm")
                .setNumFieldOffsetY(75)
                .setSloganOffsetY(104)
                .setLogBtnOffsetY(135)
                .setLogBtnHeight(50)
                .setLogBtnWidth(300)
                .setPrivacyTopOffsetY(310)
                .setPrivacyState(false)

                //设置页面样式
                .setNavTransparent(true)
                .setStatusBarHidden(true)
                .setStatusBarTransparent(true)
                //页面进入出场动画
                .setNeedStartAnim(true) // 入场动画
                .setNeedCloseAnim(true) // 退场动画
                //设置弹窗宽高及偏移量
                .setDialogTheme(-1, 370, 0, 0, true)
                .setNumberSize(21)
                .addCustomView(titleTv, false, null)
                .addCustomView(otherloginbtn, false, new JVerifyUIClickCallback() {
                    // Tapping the other-login image leaves the auth page for LoginActivity and
                    // closes this activity.
                    @Override
                    public void onClicked(Context context, View view) {
                        //其他登录方式
                        jumpToLoginFromCallback(OneKeyLoginActivity.this);
                    }
                })
                .addCustomView(sinaImg, false, null)
                .addCustomView(backImg, true, new JVerifyUIClickCallback() {
                    // The back image only finishes this activity; no dismiss call to the auth page
                    // is made here.
                    @Override
                    public void onClicked(Context context, View view) {
                        finish();
                    }
                })
                .build();
    }

    /**
     * 授权页控件配置
     */
    private JVerifyUIConfig buildAuthUiConfig() {

        // sjjFastLogin is the only switch: compact mode gets the smaller full-width sheet,
        // everything else the standard sheet.
        if (sjjFastLogin) {
            return buildSjjUiConfig();
        } else {
            return buildOneKeyUiConfig();
        }
    }

    private JVerifyUIConfig buildSjjUiConfig() {

        // "一会再说" text centered 142 dp from the top, below the login button at 90 and above the
        // privacy text at 170.
        TextView splashTv = new TextView(AppContext.getApplication());
        splashTv.setText("一会再说");
        splashTv.setTextSize(11);
        splashTv.setTextColor(getResources().getColor(R.color.cl_999999));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, CommonUtils2.dpToPx(142), 0, 0);
        splashTv.setLayoutParams(params);


        // The sheet is as wide as the screen and 248 high, with no slogan and a 300 by 40 login
        // button 90 from the top; agreement links and checkbox images match the standard sheet.
        return new JVerifyUIConfig.Builder()
                //弹窗相关属性
                .setAuthBGImgPath("login_shape_25_solid_white_all_rlbg")
                .setLogoHidden(true)
                //号码相关属性
                .setNumberTextBold(true)
                .setNumberColor(0xFF303133) // 手机号码颜色
                //登录按钮相关属性
                .setLogBtnText(getResources().getString(R.string.login_str_sjjlogin))  //登录按钮文字
                .setLogBtnTextColor(getResources().getColor(R.color.cl_onekey_sjj_otherlogin)) // 登录按钮文字颜色
                .setLogBtnImgPath("login_sjj_btn_bg") // 登录按钮图片
                .setAppPrivacyOne("用户注册协议", userAgreementUrl)
                .setAppPrivacyTwo("隐私条款", privacyPolicyUrl)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyTextWidth(CommonUtils2.getScreenWidth(AppContext.getApplication(), true) - 100)
                .setPrivacyTextSize(13)
				.setPrivacyCheckboxSize(18)
                .setPrivacyState(false)
                .setPrivacyText("登录即表同意", " ")
                .setPrivacyNameAndUrlBeanList(privacyList)
                .setPrivacyWithBookTitleMark(false)
                .setAppPrivacyColor(AppContext.getApplication().getResources().getColor(R.color.cl_333333), AppContext.getApplication().getResources().getColor(R.color.cl_onekey_sjj_privatextcolor))
                .setUncheckedImgPath("v3_0_login_icon_nochecked")
                .setCheckedImgPath("v3_0_login_icon_checked")
                .setSloganHidden(true)
                .setNumFieldOffsetY(40)
                .setLogBtnOffsetY(90)
                .setLogBtnHeight(40)
                .setLogBtnWidth(300)
                .setPrivacyTopOffsetY(170)
                .setPrivacyOffsetX(25)
                .setPrivacyState(false)
                //设置页面样式
                .setNavTransparent(true)
                .setStatusBarHidden(true)
                .setStatusBarTransparent(true)
                //页面进入出场动画
                .setNeedStartAnim(true) // 入场动画
                .setNeedCloseAnim(true) // 退场动画
                //设置弹窗宽高及偏移量
                .setDialogTheme(CommonUtils2.getScreenWidth(AppContext.getApplication(), true), 248, 0, 0, true)
                .setNumberSize(21)
                .addCustomView(splashTv, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {

                        // Declining here reports LOOK_LOOK, dismisses the auth page and closes the
                        // activity in that order.
                        LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                        if (callBack != null) {
                            callBack.callBack(LoginConfigHelper.ShowCallBackType.LOOK_LOOK);

                        }
                        //销毁授权页面
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, String data) {
                                Log.e("一键登录", "[dismissLoginAuthActivity] code = " + code + " desc = " + data);
                            }
                        });
                        OneKeyLoginActivity.this.finish();
                    }
                })
                .build();
    }

    private String parseTokenFromJson(String content) {
        // Starts as an empty string so any parse failure or missing key yields "": {"token":"abc"}
        // gives "abc", {"x":1} gives "" through optString, and text that is not JSON gives "".
        String token = "";
        try {
            JSONObject jsonObject = new JSONObject(content);
            token = jsonObject.optString("token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    private void startOneKeyAuth() {
        // The auth page is attempted only when JVerificationInterface reports verification as
        // enabled and LoginConstants.onekeyJGResult equals "7000"; every other combination goes to
        // showCommonLoginDialog.
        if (JVerificationInterface.checkVerifyEnable(AppContext.getApplication())) {

            if (LoginConstants.onekeyJGResult.equals("7000")) {
                //自定义授权界面
                JVerificationInterface.setCustomUIWithConfig(buildAuthUiConfig());
                // Auto-finish is turned off so the page stays up while the presenter works;
                // dismissAuthPage closes it once LoginInSuccess runs.
                LoginSettings settings = new LoginSettings();
                //授权页不自动关闭
                settings.setAutoFinish(false);
                //设置页面事件监听
                settings.setAuthPageEventListener(new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        Log.e("一键登录", ">>>>>>>setAuthPageEventListener code:" + cmd + ">content:" + msg);
                        // Only event 2 is forwarded, as ONEKEYLOGIN_SHOW; all other events are
                        // just logged.
                        if (cmd == 2) {
                            LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                            if (callBack != null) {
                                callBack.callBack(LoginConfigHelper.ShowCallBackType.ONEKEYLOGIN_SHOW);
                            }
                        }
                    }
                });
                JVerificationInterface.loginAuth(AppContext.getApplication(), settings, new VerifyListener() {
                    @Override
                    public void onResult(final int code, final String content, final String operator) {
                        //授权结果回调
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("一键登录", ">>>>>>>code:" + code + ">content:" + (code == 6000 ? "***" : content) + ">>>operator:" + operator);
                                // On 6000 the content is the token itself, unlike the AuthManager
                                // path where it is JSON that must be parsed.
                                if (code == 6000) {//获取token成功
                                    Log.e("一键登录", ">>>>>>>000content received");

                                    loginToken = content;
                                    getPresenter().oneKeyLogin();
                                    LoginConfigHelper.SJJFastLoginShowCallBack callBack = LoginConfigHelper.showCallBack;
                                    if (callBack != null) {
                                        callBack.clickDown(LoginConfigHelper.ClickedType.ONEKEY_LOGIN_CLICK);
                                    }
                                } else if (code == 6002) {
                                    Log.e("一键登录", ">>>>111code:" + code + ">>>>>>>content:" + content);
                                    finish();
                                } else {
                                    Log.e("一键登录", ">>>>222code:" + code + ">>>>>>>content:" + content);
                                    showCommonLoginDialog();
                                }
                            }
                        });
                    }
                });

            } else {
                showCommonLoginDialog();
            }
        } else {
            showCommonLoginDialog();
        }

    }

    @Override
    public void onUserInfoReady(UserInfoEntity userInfoEntity) {
        try {
            // Hands the user entity to LoginSuccessManager and records the success event;
            // exceptions from either are only printed.
            LoginSuccessManager.getInstance().startLogin(this, userInfoEntity);
            UmengTJHelper.tjLoginSuccessUmg("一键登录成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginSuccessEvent2 LoginSuccessEvent) {
        Log.e("一键登录", LoginSuccessEvent == null ? "LoginInSuccess 退出成功" : "LoginInSuccess 登录成功");
        dismissAuthPage();
    }

    @Override
    public int getLoginType() {
        // Returns 0 until initDataBeforeView sets 1 or 2.
        return loginType;
    }

    private void checkPendingRedirect() {
        // The broadcast is sent at most once per activity and needs two things: the user is logged
        // in, and at least one of the three redirect keys in the shared intent bundle is non-empty.
        // If all three are empty or missing, nothing is sent even when logged in.
        if (!redirectBroadcastSent && LoginUserInfoHelper.getInstance().isLogin() && (!TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("sid"))
                || !TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("commodityid"))
                || !TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("from_location")))) {
            // Example: a logged-in user with only "commodityid" set presses back, so the broadcast
            // goes out here and the later onDestroy call skips it.
            redirectBroadcastSent = true;
            LoginSuccessManager.sendLoginSuccessBroadcast();
        }

    }

    @Override
    public void onSubmitSuccess() {
        // jumpToLoginActivity also finishes this activity after starting LoginActivity.
        jumpToLoginActivity();

    }

    /**
     * 跳转身份验证页
     */
    @Override
    public void onUserInfoVerified(int code, UserInfoEntity userInfoEntity) {
        // The code argument is not used; the mobile number is trimmed and all spaces removed, so "
        // 138 0000 0000 " is passed on as "13800000000". This activity is not finished.
        Intent intent = new Intent(this, LoginIdentityVerifyActivity.class);
        String phone = userInfoEntity.getMobile().trim().replaceAll(" ","");
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onLoginFinished() {

    }

    @Override
    public void findView(View rootView,Bundle savedInstanceState) {
        // parentLayout is only used by initListener to bind clicks back to this activity.
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_onekey_login;
    }

    @Override
    public String getLoginToken() {
        // Returns null before any token result, or an empty string when the AuthManager result had
        // no readable "token" field.
        return loginToken;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        // Read here as well as in onCreate, so the value is set before the dialog choice in
        // startLoginFlow.
        wauthLoginBack = getIntent().getBooleanExtra("wauthloginback", false);
        Log.e("一键登录", ">>>>Onekey onCreat:");
        //隐私政策、用户服务协议
        if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {
            userAgreementUrl = "https://list.rd.app.example/userAgreement";
        } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {
            userAgreementUrl = "https://list.test.app.example/userAgreement";

        } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {
            userAgreementUrl = "https://list.app.example/userAgreement";

        }

        if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {
            privacyPolicyUrl = "https://list.rd.app.example/policy";
        } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {
            privacyPolicyUrl = "https://list.test.app.example/policy";

        } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {
            privacyPolicyUrl = "https://list.app.example/policy";
        }
        // Each entry pairs a display name and link with the joining word shown next to it on the
        // auth page.
        privacyList.add(new PrivacyBean("用户注册协议", userAgreementUrl, "以及"));
        privacyList.add(new PrivacyBean("隐私条款", privacyPolicyUrl, "和"));



        // The provider is fixed here for the lifetime of this activity, and loginType is set
        // before the flow starts so later presenter calls see the right value.
        if (LoginOnlineHelper.getInstance().isSYlogin()) {//闪验一键登录
            Log.e("一键登录", ">>>>Onekey 当前是闪验一键登录");
            loginType = 2;
            startLoginFlow();
        } else {
            Log.e("一键登录", ">>>>Onekey 当前是极光一键登录");
            loginType = 1;
            startOneKeyAuth();
        }
    }

    @Override
    public void initListener() {
        // Clicks inside parentLayout are routed to onClick below.
        BindingClickHelper.bindClicks(parentLayout, this);
    }

    @Override
    public void initView(View mRootView,Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only a view whose id is R.id.r_parent closes the activity; other ids are ignored.
        if (id == R.id.r_parent) {
            finish();
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so any setup the base class runs from there already sees
        // compact mode.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("sjjFastLogin"))) {
            sjjFastLogin = true;
        }
        super.onCreate(savedInstanceState);
        wauthLoginBack = getIntent().getBooleanExtra("wauthloginback", false);
        // The wauth mode switches the theme and hides the status bars through
        // WindowInsetsControllerCompat.
        if (wauthLoginBack) {
            setTheme(R.style.duiadWauthialogStyle);
            WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.statusBars());
        }
        Log.e("一键登录", ">>>>Onekey onCreat:  我来了我来了我来了");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // This runs after super.onDestroy, so the success broadcast (when its conditions hold)
        // goes out on destroy, unless the back-press path has already sent it.
        checkPendingRedirect();
        // Passing null runs the same dismissal as a success event, so the JVerificationInterface
        // page is closed along with the activity when loginType is 1.
        LoginInSuccess(null);

        Log.e("一键登录", ">>>>Onekey onDestroy:");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity as soon as the key goes down; the event is still passed on to
        // super rather than consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        // Only logs; no state is refreshed on resume.
        super.onResume();

        Log.e("一键登录", ">>>>Onekey onResume:");
    }


}
