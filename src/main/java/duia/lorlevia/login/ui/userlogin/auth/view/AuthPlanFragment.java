/*
 * Runs the last step of third-party registration: the user chooses between a standard and a custom
 * study plan, and the registration is then submitted with a resized copy of the third-party
 * avatar. The third-party key, type, avatar URL and source come from the host activity's intent.
 * When the source is 8 and a URL is given, the avatar is downloaded on a background thread. Phone,
 * nick, verification code and password arrive through event-bus subscribers from the earlier steps
 * and are only stored here; the interface getters hand them back to the presenter. A successful
 * registration saves the login info and opens the main screen.
 */
package duia.lorlevia.login.ui.userlogin.auth.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tongji.api.TrackReporter;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.mvp.MvpView;
import duia.lorlevia.login.core.base.basemvp.MvpFragment;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.LogUtil2;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.util.PathUtils;
import duia.lorlevia.login.core.util.StorageUtils;
import duia.lorlevia.login.core.view.PerfectWeixinDialog;
import duia.lorlevia.core.dialog.ProgressDialog;
import duia.lorlevia.login.core.view.RecommendDialog;
import duia.lorlevia.login.ui.userlogin.auth.event.AuthCodeEvent;
import duia.lorlevia.login.ui.userlogin.auth.event.PlanJumpEvent;
import duia.lorlevia.login.ui.userlogin.auth.event.SetPasswordJumpEvent;
import duia.lorlevia.login.ui.userlogin.auth.presenter.AuthPlanPresenter;
import duia.lorlevia.login.ui.userlogin.login.helper.LoginNavigator;
import duia.lorlevia.login.ui.userlogin.login.result.LoginResultHelper;

import java.io.File;
import java.io.InputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信登录个人规划
 */
@NBSInstrumented
public class AuthPlanFragment extends MvpFragment<AuthPlanPresenter> implements AuthContract.BindSetNickView {


    // 输入的verCode
    private String mCode;
    // 输入的phone
    private String mPhone;
    // 输入的微信号
    private String mWX = "-1";
    // 输入的password
    private String mPassword;
    // 是否需要定制规划 (1 不需要 2 需要)
    private int mIsPlan = -1;
    // 输入的昵称
    private String mInputNick;
    // 非定制
    private TextView mTv_not_custom;
    // 需要定制
    private TextView mTv_need_custom;
    // 三方登录的key
    private String mThirdKey;
    // 三方登录的type
    private int mThirdKeytype;
    // 三方登录的url
    private String mThirdUrl;
    // 三方登录的来源
    private int mThirdlogin;
    // 三方登录下载的头像
    private Bitmap bitmap;
    // the avatar download has ended; a plan was picked before it ended (both on the main thread)
    private boolean avatarLoaded, registerWaiting;
    // 加载中
    private ProgressDialog mProgressDialog;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_register_plan;
    }

    @Override
    public void initDataBeforeView() {
        // The host activity must be attached here; each missing int extra falls back to -1, which
        // the later checks treat as absent.
        final Intent intent = getActivity().getIntent();
        mThirdlogin = intent.getIntExtra("thirdlogin", -1);
        mThirdKey = intent.getStringExtra("third_key");
        mThirdUrl = intent.getStringExtra("third_url");
        mThirdKeytype = intent.getIntExtra("third_keytype", -1);

        // The download starts only for source 8 with a non-empty URL, and avatarLoaded is set
        // nowhere else.
        if (mThirdlogin != -1) {
            if (mThirdlogin == 8) {
                if (!TextUtils.isEmpty(mThirdUrl)) {
                    // The avatar is fetched on a plain background thread; its end is handed to the
                    // main thread, which then registers a pick made while it loaded.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                InputStream inputStream = PathUtils.openUrlStream(mThirdUrl);
                                // If opening or decoding fails, the exception is printed and
                                // bitmap stays null; the runnable below is still posted, so a
                                // waiting pick gets a thirdUserRegister call that then sends
                                // nothing.
                                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputStream);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A new Handler on the main looper is used because this code runs off
                            // the main thread, and the two flags are read and written only on the
                            // main thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    avatarLoaded = true;
                                    if (registerWaiting) {
                                        thirdUserRegister();
                                    }
                                }
                            });
                        }
                    }.start();
                }
            }
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mTv_not_custom = FBIF(R.id.tv_not_custom);
        mTv_need_custom = FBIF(R.id.tv_need_custom);
        // The dialog is created here, after the intent is read, so showLoading checks for null in
        // case it is called earlier.
        mProgressDialog = new ProgressDialog();
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        // Both plan buttons route to onClick below, which separates them by view id.
        ClickHelper.bindClick(mTv_need_custom, this);
        ClickHelper.bindClick(mTv_not_custom, this);
    }

    @Override
    protected AuthPlanPresenter createPresenter(MvpView view) {
        return new AuthPlanPresenter(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_not_custom) {

            // Refusing a custom plan still opens RecommendDialog, and the user can switch to a
            // custom plan from it; that branch takes the same path as tv_need_custom.
            final RecommendDialog recommendDialog = RecommendDialog.getInstance();
            recommendDialog.setOnIsNeedCustom(new RecommendDialog.OnNeedCustomListener() {
                @Override
                public void onNeedCustom() {
                    // A value of 2 means a custom plan and 1 means none; getIsPlan returns the
                    // value, or -1 if no choice has been made yet.
                    mIsPlan = 2;
                    nextRegister();
                }

                @Override
                public void onNoCustom() {
                    mIsPlan = 1;
                    // Without a custom plan no id is asked for, so mWX keeps its "-1" default.
                    thirdUserRegister();
                }
            });

            recommendDialog.show(getFragmentManager(), null);

        } else if (id == R.id.tv_need_custom) {

            mIsPlan = 2;
            nextRegister();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 输入微信号后进行第三方注册
     */
    private void nextRegister() {
        final PerfectWeixinDialog perfectWeixinDialog = PerfectWeixinDialog.getInstance();
        perfectWeixinDialog.setOnInputWxFinishi(new PerfectWeixinDialog.OnInputWeixin() {
            @Override
            public void inPutWeixin(String wxInput) {
                // The typed id replaces the "-1" default before registration starts, so getWX
                // returns it for this submission.
                mWX = wxInput;
                thirdUserRegister();
            }
        });
        perfectWeixinDialog.show(getFragmentManager(), null);
    }

    /**
     * 压缩三方头像并提交注册
     */
    private void thirdUserRegister() {
        // Registration is sent only when there is an avatar URL, a downloaded bitmap and a key
        // type other than the -1 default; in every other case this returns without any message or
        // callback. A pick made while the avatar still loads is sent once it has loaded.
        if (!TextUtils.isEmpty(mThirdUrl)) {
            if (!avatarLoaded) {
                registerWaiting = true;
                return;
            }
            try {
                if (bitmap != null) {
                    // A key type of -1 means the intent had no "third_keytype" extra; no request
                    // is made without it.
                    if (mThirdKeytype == -1) {
                        return;
                    }

                    // The avatar is scaled to 480 by 480 with a factor of 1.0f before it is saved.
                    int width = 480;
                    int height = 480;
                    Bitmap newBitmap = PathUtils.scaleBitmap(width, height, bitmap, 1.0f);
                    // Every call writes to the same cache path, so a later registration replaces
                    // the earlier image file.
                    File cacheDirectory = new File(StorageUtils.getCacheDir()
                            + "photo.png");
                    PathUtils.saveBitmap(newBitmap, cacheDirectory);
                    // Only the key, the key type and the saved image file are passed here; plan,
                    // id, phone and the other inputs are exposed through this view's getters.
                    getPresenter().register(
                            mThirdKey, mThirdKeytype,
                            cacheDirectory);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getInputCode() {
        return mCode;
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }

    @Override
    public String getInputPW() {
        return mPassword;
    }

    @Override
    public String getInputNick() {
        return mInputNick;
    }

    @Override
    public void onError() {
        try {

            // Any exception from dismiss is printed and dropped, so an error callback never
            // crashes the page.
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getWX() {
        return mWX;
    }

    @Override
    public int getIsPlan() {
        return mIsPlan;
    }

    @Override
    public void showLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.show(getFragmentManager(), null);
        }
    }

    @Override
    public void thirdUserRegisSuccess(UserInfoEntity bean) {
        try {
            LogUtil2.info("手机号注册成功");
            // The registration is reported with the user's id, mobile, email, student name and
            // username; the five trailing fields are sent as empty strings.
            TrackReporter.addRegistration(bean.getId(), bean.getMobile(), bean.getEmail(), bean.getStudentName(), bean.username, "", "", "","","");
            // Login info is saved before navigating, so the main screen starts with the stored
            // account; an exception in any step skips the steps after it.
            LoginResultHelper.saveLoginInfo(getActivity(), bean);
            LoginNavigator.getInstance().goToMain(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These subscribers run on the main thread at priority 100. Each one only copies event fields,
     * so values arrive in whatever order the earlier pages post them.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(AuthCodeEvent event) {
        mPhone = event.phone;
        mInputNick = event.nick;
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(SetPasswordJumpEvent event) {
        mCode = event.code;
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPW(PlanJumpEvent event) {
        // The password set on the password page is kept here until the presenter reads it through
        // getInputPW.
        mPassword = event.password;
    }

}
