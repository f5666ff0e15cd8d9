/*
 * Shows the result of a WeChat binding conflict and lets the user move that WeChat account to the
 * signed-in user. The intent supplies the openId, unionId, nickname, origin and an optional
 * WeChatBindResultDataBean. Without both ids the screen closes at once; otherwise it opens in the
 * failure state, showing the bound account and the current login side by side. Tapping change-bind
 * sends either the integral-origin cash-bind request or a plain rebind, and success switches the
 * same views to the success layout, while back or not-change just finishes. Every state is drawn
 * by toggling one fixed set of views found in findView.
 */
package duia.lorlevia.login.ui.userlogin.login.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.api.WeChatBindApi;
import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.WeChatBindResult;
import duia.lorlevia.login.core.model.WeChatBindResultDataBean;
import duia.lorlevia.login.core.view.TitleView;
import app.facade.UserInfoHelper;

public class WeChatBindActivity extends DActivity {
    /**
     * These are the intent extra keys: senders must use the same names, because initDataBeforeView
     * reads the extras under exactly these keys.
     */
    public static String unionIdKey = "unionId";
    public static String openIdKey = "openId";
    public static String wechatNickNameKey = "wechatNickName";
    public static String dataBeanKey = "dataBean";
    public static String originKey = "origin";

    private String unionId;
    private String openId;
    private String origin;
    private String wechatNickName;
    /**
     * Holds the bound-account details from the intent. It may be null, and it is reused unchanged
     * by every later success or failure view.
     */
    private WeChatBindResultDataBean bindResult;


    TitleView titleView;
    //标题
    TextView titleText;
    //子标题
    TextView subtitleText;
    //当前绑定微信的布局
    ConstraintLayout currentBindLayout;
    //当前绑定的微信昵称
    TextView currentBindNickName;
    //当前绑定的账号
    TextView currentBindAccount;
    //当前登录账号的布局
    ConstraintLayout currentLoginLayout;
    //当前昵称
    TextView currentLoginNickName;
    //当前登录的账号
    TextView currentLoginAccount;
    //换绑提醒布局
    LinearLayout changeBindTipLayout;
    //绑定成功后的返回
    TextView backText;
    //更改绑定
    TextView changeBindText;
    //不更改直接退出
    TextView notChangeText;
    //绑定成功的提醒
    TextView bindSuccessTipText;

    /**
     * Success layout: hides the conflict card, the tip and the choice buttons, and shows the
     * current login with the back button and the success tip.
     */
    private void showChangeBindSuccess(WeChatBindResultDataBean dataBean) {
        titleText.setText(getString(R.string.me_wechat_bind_report_change_bind_success_title));
        subtitleText.setVisibility(View.VISIBLE);
        showBindSuccessSubtitle();
        currentBindLayout.setVisibility(View.GONE);
        changeBindTipLayout.setVisibility(View.GONE);
        currentLoginLayout.setVisibility(View.VISIBLE);
        bindSuccessTipText.setVisibility(View.VISIBLE);
        bindSuccessTipText.setText(getString(R.string.me_wechat_bind_report_bind_success_tip_new));
        backText.setVisibility(View.VISIBLE);
        changeBindText.setVisibility(View.GONE);
        notChangeText.setVisibility(View.GONE);
        showCurrentLoginInfo();
    }

    /**
     * 展示当前绑定的信息
     *
     * @param dataBean
     */
    private void showCurrentBindInfo(WeChatBindResultDataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        currentBindNickName.setText(dataBean.getNickName());
        // Masks the account as its first three characters, four stars, then everything from index
        // 7. For example, 13812345678 becomes 138****5678 and 1234567 becomes 123****. An account
        // shorter than three characters shows blank.
        String account = "";
        if (!TextUtils.isEmpty(dataBean.getAccount())) {
            String originAccount = dataBean.getAccount();
            if (originAccount.length() >= 3) {
                account = dataBean.getAccount().substring(0, 3) + "****";
            }
            if (originAccount.length() >= 7) {
                account += dataBean.getAccount().substring(7);
            }
        }
        currentBindAccount.setText(account);
    }

    /**
     * 展示当前登录的信息
     */
    private void showCurrentLoginInfo() {
        // Reads the name and mobile from LoginUserInfoHelper at call time, so each redraw shows
        // whoever is signed in at that moment.
        currentLoginNickName.setText(LoginUserInfoHelper.getInstance().getUserInfo().username);
        String mobile = LoginUserInfoHelper.getInstance().getUserInfo().mobile;
        currentLoginAccount.setText(mobile);
    }

    /**
     * Clears every state view except the title so that no stale buttons show while a request runs;
     * a show method must follow to restore a layout.
     */
    private void hideAllViews() {
        subtitleText.setVisibility(View.GONE);
        currentBindLayout.setVisibility(View.GONE);
        changeBindTipLayout.setVisibility(View.GONE);
        currentLoginLayout.setVisibility(View.GONE);
        bindSuccessTipText.setVisibility(View.GONE);
        backText.setVisibility(View.GONE);
        changeBindText.setVisibility(View.GONE);
        notChangeText.setVisibility(View.GONE);
    }

    /**
     * 绑定微信号
     */
    private void bindWeChat(String unionId, String openId) {
        ServiceGenerator.getService(WeChatBindApi.class)
                .bindWechat(LoginUserInfoHelper.getInstance().getUserId(), Constants.APPTYPE, openId, unionId, wechatNickName)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WeChatBindResult>() {
                    @Override
                    protected void onSuccess(WeChatBindResult weChatBindResult) {
                        if (weChatBindResult.getCode() == 2) {
                            WeChatBindResultDataBean dataBean = weChatBindResult.getData();
                            showBindFail(dataBean);
                        } else {
                            showChangeBindSuccess(bindResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_bind_wechat_fail));
                        removeWeChatAccount();
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_bind_wechat_fail));
                        removeWeChatAccount();
                    }
                });
    }

    /**
     * 重新绑定微信号
     */
    private void rebindWeChat(String unionId) {
        // Moves the WeChat account to the signed-in user by unionId. Success and every failure
        // both redraw from bindResult; a failure also toasts and restores the conflict screen.
        ServiceGenerator.getService(WeChatBindApi.class)
                .changeBind(LoginUserInfoHelper.getInstance().getUserId(), unionId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        showChangeBindSuccess(bindResult);
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_bind_wechat_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_bind_wechat_fail));
                        showBindFail(bindResult);
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_bind_wechat_fail));
                        showBindFail(bindResult);
                    }
                });
    }

    /**
     * 绑定微信
     *
     * @param phone
     * @param uid
     * @param nickName
     * @param openId
     * @param unionId
     */
    private void bindWeChatFromIntegral(String phone, long uid, String nickName, String openId, String unionId) {
        // The phone number is encrypted by rsaEncryptString with the key string given here before
        // it is sent. The request also carries a fixed 1, the user id, the nickname and both
        // WeChat ids.
        ServiceGenerator.getService(WeChatBindApi.class)
                .changeCashBind(CommonUtils2.rsaEncryptString(phone, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1, uid, nickName, openId, unionId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        hideAllViews();
                        showChangeBindSuccess(bindResult);
                    }

                    // Unlike rebind, a failure here only toasts and leaves the conflict views in
                    // place, because they were not hidden before this call.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_bind_wechat_fail));
                    }

                    @Override
                    protected void onException(BaseModel exception) {
                        super.onException(exception);
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_bind_wechat_fail));
                    }
                });
    }

    /**
     * 移除已授权的微信账号
     */
    private void removeWeChatAccount() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
    }


    private SpannableString buildBoldText(String allText, String boldText, int boldTextStartIndex) {
        SpannableString spannableString = new SpannableString(allText);
        // A null or empty bold text leaves the string plain. Otherwise boldText.length()
        // characters are bolded from the given index; for example, the nickname Tom at index 7
        // spans 7 to 10.
        if (TextUtils.isEmpty(boldText)) {
            return spannableString;
        } else {
            int start = boldTextStartIndex;
            int end = start + boldText.length();
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }


    private void showBindFailSubtitle() {
        // The nickname is formatted into the string resource, and bolding assumes it begins at
        // index 7 of the result.
        subtitleText.setText(buildBoldText(getString(R.string.me_wechat_bind_report_bind_fail_subtitle, wechatNickName), wechatNickName, 7));
    }

    /**
     * 微信号绑定失败，需要换绑
     *
     * @param dataBean
     */
    private void showBindFail(WeChatBindResultDataBean dataBean) {
        // Conflict layout: everything except the success tip and the back button is shown, so the
        // user can choose between change-bind and not-change.
        titleText.setText(getString(R.string.me_wechat_bind_report_bind_fail_title));
        subtitleText.setVisibility(View.VISIBLE);
        showBindFailSubtitle();
        currentBindLayout.setVisibility(View.VISIBLE);
        changeBindTipLayout.setVisibility(View.VISIBLE);
        currentLoginLayout.setVisibility(View.VISIBLE);
        bindSuccessTipText.setVisibility(View.GONE);
        backText.setVisibility(View.GONE);
        changeBindText.setVisibility(View.VISIBLE);
        notChangeText.setVisibility(View.VISIBLE);
        showCurrentBindInfo(dataBean);
        showCurrentLoginInfo();
    }


    private void showBindSuccessSubtitle() {
        subtitleText.setText(buildBoldText(getString(R.string.me_wechat_bind_report_bind_success_subtitle, wechatNickName), wechatNickName, 7));
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // Every state method dereferences these fields, so each id must exist in the
        // activity_login_wechat_bind_report layout.
        titleView = (TitleView) FBIA(R.id.login_titleview_wechat_bind_report);
        titleText = (TextView) FBIA(R.id.login_title_wechat_bind_report);
        subtitleText = (TextView) FBIA(R.id.login_tv_bind_info_subtitle);
        currentBindLayout = (ConstraintLayout) FBIA(R.id.login_cl_current_bind);
        currentBindNickName = (TextView) FBIA(R.id.login_tv_current_bind_nick_name);
        currentBindAccount = (TextView) FBIA(R.id.login_tv_current_bind_login_account);
        currentLoginLayout = (ConstraintLayout) FBIA(R.id.login_cl_current_login);
        currentLoginNickName = (TextView) FBIA(R.id.login_tv_current_login_nick_name);
        currentLoginAccount = (TextView) FBIA(R.id.login_tv_current_login_login_account);
        changeBindTipLayout = (LinearLayout) FBIA(R.id.login_ll_change_bind_tip);
        backText = (TextView) FBIA(R.id.login_tv_bind_report_back);
        changeBindText = (TextView) FBIA(R.id.login_tv_bind_report_change_bind);
        notChangeText = (TextView) FBIA(R.id.login_tv_bind_report_not_change);
        bindSuccessTipText = (TextView) FBIA(R.id.login_tv_bind_report_success_tip);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_wechat_bind_report;
    }

    @Override
    public void initDataAfterView() {
        // Both ids are required for the conflict screen; bindResult may still be null, in which
        // case the bound account info is left blank.
        if (CommonUtils2.isNotEmpty(openId) && CommonUtils2.isNotEmpty(unionId)) {
            showBindFail(bindResult);
        } else {
            finish();
        }
    }

    @Override
    public void initDataBeforeView() {
        // A missing extra leaves its field null. Only the two ids are checked later, and a null
        // nickname leaves the subtitle unbolded.
        openId = getIntent().getStringExtra(openIdKey);
        unionId = getIntent().getStringExtra(unionIdKey);
        origin = getIntent().getStringExtra(originKey);
        wechatNickName = getIntent().getStringExtra(wechatNickNameKey);
        // The cast requires the sender to put a WeChatBindResultDataBean under dataBeanKey; any
        // other Serializable there throws ClassCastException.
        bindResult = (WeChatBindResultDataBean) getIntent().getSerializableExtra(dataBeanKey);
    }

    @Override
    public void initListener() {
        // Routes the three buttons to onClick; which of them are visible depends on the current
        // state.
        BindingClickHelper.subscribeClicks(backText, this);
        BindingClickHelper.subscribeClicks(changeBindText, this);
        BindingClickHelper.subscribeClicks(notChangeText, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The title bar's back arrow finishes the screen, just as the back and not-change buttons
        // do.
        titleView.setBgColor(R.color.cl_ffffff)
                .setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_tv_bind_report_back || id == R.id.login_tv_bind_report_not_change) {
            finish();
        } else if (id == R.id.login_tv_bind_report_change_bind) {
            // Only the exact origin value integral selects the cash-bind request. That request
            // takes the phone and user id from UserInfoHelper rather than LoginUserInfoHelper.
            if (this.origin != null && this.origin.equals("integral")) {
                bindWeChatFromIntegral(UserInfoHelper.getMobile2(), UserInfoHelper.getUserId2(), wechatNickName, openId, unionId);
            } else {
                // Views are hidden before the request; a failed rebind shows the conflict view
                // again.
                hideAllViews();
                rebindWeChat(unionId);
            }
        }
    }
}
