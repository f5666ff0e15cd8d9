/*
 * Collects the new password in a third-party sign-up that is bound to a phone number, and then
 * registers the account and logs in. The launch intent's extras are read before the view is built.
 * For third-party login type 8 with an avatar URL, a background thread downloads the avatar into a
 * field. Subscribers pick up the phone, nickname and verification code posted by the earlier
 * steps, and the presenter reads them back through the getters. The success callback scales and
 * caches the avatar before asking the presenter to register, and a successful registration logs
 * the user in.
 */
package duia.lorlevia.login.ui.auth.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.util.ImageUtil;
import duia.lorlevia.core.util.NetworkUtils;
import duia.lorlevia.core.util.StorageUtils;
import duia.lorlevia.core.helper.HintUtils;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.model.UserInfoEntity;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.auth.event.AuthCodeEvent;
import duia.lorlevia.login.ui.auth.event.SetPasswordEvent;
import duia.lorlevia.login.ui.auth.presenter.AuthSetPWPresenter;
import duia.lorlevia.login.ui.login.presenter.LoginManager;
import duia.lorlevia.login.ui.view.ClearEditText;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class AuthSetPWFragment extends DFragment implements AuthPhoneContract.SetPWView {
    /**
     * Written by the download thread and read in sucessVerifyPW; it stays null until the download
     * finishes, and stays null for good if decoding throws.
     */
    private Bitmap bitmap;
    /**
     * The third-party values come from the host activity's intent; the int extras use -1 when
     * absent.
     */
    private String mThirdUrl;
    private String mThirdKey;
    private String mThirdNickName;
    private int mThirdlogin;
    private int mThirdKeytype;
    private TextView tv_registersetpw_next;
    private ClearEditText act_registersetpw_inputpw;
    private LoginLoadingLayout mLoading;
    private TextView iv_bindphone_title;
    /**
     * Set by SetPasswordEvent, while mPhone and mInputNick are set by AuthCodeEvent; each is null
     * until its event arrives.
     */
    private String mCode;
    private String mPhone;
    private String mInputNick;
    private AuthSetPWPresenter mAuthSetPWPresenter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registersetpw;
    }

    @Override
    public void initDataBeforeView() {
        // The data comes from the activity's launch intent rather than fragment arguments, so it
        // depends on how the host activity was started.
        Intent intent = getActivity().getIntent();
        mThirdlogin = intent.getIntExtra("thirdlogin", -1);
        mThirdKey = intent.getStringExtra("third_key");
        mThirdNickName = intent.getStringExtra("third_nick_name");
        mThirdUrl = intent.getStringExtra("third_url");
        mThirdKeytype = intent.getIntExtra("third_keytype", -1);

        mAuthSetPWPresenter = new AuthSetPWPresenter(this);
        if (mThirdlogin != -1 && mThirdlogin == 8 && mThirdUrl != null) {
            try {
                // Network I/O must stay off the main thread on Android. A failed download is only
                // printed, which leaves bitmap null so that registration later falls through to
                // onError.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(ImageUtil.getInputStream(mThirdUrl));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_registersetpw_next = FBIF(R.id.tv_registersetpw_next);
        iv_bindphone_title = FBIF(R.id.iv_bindphone_title);
        act_registersetpw_inputpw = FBIF(R.id.act_registersetpw_inputpw);
        mLoading = FBIF(R.id.fl_registersetpw_loading);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        iv_bindphone_title.setText(getString(R.string.str_login_e_setpw));
    }

    @Override
    public void initListener() {
        // Clicks on the next button reach onClick below.
        ViewClickHelper.setOnClick(tv_registersetpw_next, this);
        ViewClickHelper.setOnTextChange(act_registersetpw_inputpw, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Five characters leave the button grey and unclickable, and six or more enable
                // it. The length counts untrimmed text, while getInputPW trims it.
                if (s.length() >= 6) {
                    tv_registersetpw_next.setClickable(true);
                    tv_registersetpw_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_registersetpw_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                } else {
                    tv_registersetpw_next.setClickable(false);
                    tv_registersetpw_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_registersetpw_next.setBackgroundResource(R.drawable.shape_login_corner);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_registersetpw_next) {
            // The overlay stays up until onError or thirdUserRegisSuccess hides it.
            mLoading.showLoading();
            NetworkUtils.hideKeyboard(getActivity());
            mAuthSetPWPresenter.submit();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(AuthCodeEvent event) {
        if (event.phone != null && event != null && event.nickName != null) {
            mPhone = event.phone;
            mInputNick = event.nickName;
        }

    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(SetPasswordEvent event) {
        if (event.code != null && event != null) {
            mCode = event.code;
        }

    }

    /**
     * 获取验证码
     */
    @Override
    public String getInputCode() {
        // Null until a SetPasswordEvent with a non-null code has been received.
        return mCode;
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }

    /**
     * 获取输入密码
     */
    @Override
    public String getInputPW() {
        // Leading and trailing whitespace is dropped before the password is handed to the
        // presenter.
        return act_registersetpw_inputpw.getText().toString().trim();
    }

    @Override
    public String getInputNick() {
        return mInputNick;
    }

    /**
     * 第三方用户注册成功
     */
    @Override
    public void thirdUserRegisSuccess(UserInfoEntity entity) {
        // The overlay is hidden first, then the returned entity is passed to LoginManager to
        // complete the login.
        mLoading.hideLoading();
        HintUtils.showHint("第三方注册成功");
        LoginManager.getInstance().login(getActivity(), entity);
    }

    @Override
    public void sucessVerifyPW(String pw) {

        // Registration happens only when the avatar download has finished and a key type was
        // supplied; otherwise nothing is sent and the loading overlay is hidden.
        if (mThirdlogin != -1 && mThirdlogin == 8 && mThirdUrl != null) {
            try {
                if (bitmap != null && mThirdKeytype != -1) {

                    // The avatar is scaled to 480×480 with factor 1.0 before saving.
                    Bitmap bitmapCompress = ImageUtil.scaleBitmap(480, 480, bitmap, 1.0F);
                    // A fixed file name in the cache directory, so each attempt overwrites the
                    // previous photo.
                    File file = new File(StorageUtils.getCachePath() + "photo.png");
                    ImageUtil.saveBitmap(bitmapCompress, file);
                    // The loading overlay stays visible here; any exception from scaling or saving
                    // instead ends in onError.
                    mAuthSetPWPresenter.registerThird(mThirdKey, mThirdKeytype, file);
                } else {
                    onError();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError();
            }

        } else {
            onError();
        }

    }

    @Override
    public void onError() {
        mLoading.hideLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // mLoading is null until findView runs, and this hint can arrive before the view exists.
        if (mLoading != null) {
            // Clears an overlay left showing when the page becomes visible again.
            if (mLoading.isShowing() && isVisibleToUser) {
                mLoading.hideLoading();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter from calling back into this destroyed view.
        mAuthSetPWPresenter.detach();
    }
}
