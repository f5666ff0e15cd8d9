/*
 * Hosts the login screen: a ViewPager of login pages from LoginPagerAdapter under a tab indicator,
 * plus QQ and WeChat login through ShareSDK. A tap sets keyType, clears the platform's stored
 * account and calls authorize, which shows a progress dialog and requests the user profile.
 * onComplete builds a prefixed key from the platform user id and passes it to ThirdLoginPresenter,
 * which reports back through ThirdLoginSucess or ThirdLoginError. An account with a mobile,
 * password or username is logged in through LoginManager; one with none of them goes to
 * AuthPhoneActivity with the key, nickname, icon and keyType. When another app started this screen
 * with a result action, the third-party buttons are hidden and that app gets a broadcast with
 * stateType 200 on a ThirdAuthEvent of type 1, or 400 when the user backs out.
 */
package duia.lorlevia.login.ui.login.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.dialog.ProgressDialog;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.model.UserInfoEntity;
import duia.lorlevia.core.utils.AppManager;
import duia.lorlevia.core.utils.NetworkUtils;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.core.webview.NormalWebViewActivity;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.auth.view.AuthPhoneActivity;
import duia.lorlevia.login.ui.login.adapter.LoginPagerAdapter;
import duia.lorlevia.login.ui.login.event.LoginSuccessEvent;
import duia.lorlevia.login.ui.login.event.ThirdAuthEvent;
import duia.lorlevia.login.ui.login.manager.LoginManager;
import duia.lorlevia.login.ui.login.presenter.ThirdLoginPresenter;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class LoginActivity extends DActivity implements PlatformActionListener,LoginContract.ThirdLoginCallback,TraceFieldInterface {
    private FixedIndicatorView fiview_login;
    private ViewPager viewpager_login;
    private TitleView titleview;
    private ImageView iv_login_qq, iv_login_wx;
    private LinearLayout ll_login_agreement;
    private TextView user_affair;
    private ProgressDialog mProgressDialog;
    /**
     * Set to 1 by the QQ button and to 4 by the WeChat button before authorization. onComplete
     * reads it to pick the key prefix, and it is passed to the presenter and to AuthPhoneActivity.
     */
    private int keyType;
    private ThirdLoginPresenter thirdLoginPresenter;
    /**
     * The platform user id with a "QQ_" or "WeiXin_" prefix: id "abc" from WeChat gives
     * "WeiXin_abc". Any other keyType leaves the id unprefixed.
     */
    private String mKey;
    private String mUrl;
    private String mNickname;
    IndicatorViewPager indicatorViewPager;
    private LinearLayout sanfangimg;
    private RelativeLayout sanfanfzh;
    /**
     * Taken from the "three_result_action" extra. A non-empty value marks a launch by another app
     * and gates every broadcast back to it.
     */
    public String thirdAuthorAction;
    /**
     * Used as the action of the intent that starts the calling app again.
     */
    public String thirdOtherPackage;
    private String mCommodityid;//如果有此字段说明是从商品详情跳转的

    @Override
    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		int id = v.getId();
		// keyType is stored before the platform call because the SDK callbacks read it later.
		if (id == R.id.iv_login_qq) {//qq登陆
                keyType = 1;
                qqLogin();
        } else if (id == R.id.iv_login_wx) {//微信登陆
                keyType = 4;
                weixinLogoin();
        } else if (id == R.id.user_affair) {//跳转用户事务
                Intent intent = new Intent(this, NormalWebViewActivity.class);
                intent.putExtra("title", "《用户注册协议》");
                intent.putExtra("url", "http://www.study-app.example/mobileApp/showYs");
                startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_login;
    }

    @Override
    public void initDataBeforeView() {
        //初始化ShareSDK
        new Thread() {
            @Override
            public void run() {
                //子线程初始化
                super.run();
                ShareSDK.initSDK(LoginActivity.this);
            }
        }.start();

        thirdLoginPresenter = new ThirdLoginPresenter(this);
        //获取商品id
        if (getIntent().getBundleExtra("scheme")!=null){
            mCommodityid = getIntent().getBundleExtra("scheme").getString("commodityid");
        }
    }

    @Override
    public void findView(View root, Bundle savedInstanceState) {
        fiview_login = FBIA(R.id.fiview_login);
        viewpager_login = FBIA(R.id.viewpager_login);
        titleview = FBIA(R.id.titleview);
        iv_login_qq = FBIA(R.id.iv_login_qq);
        iv_login_wx = FBIA(R.id.iv_login_wx);
        ll_login_agreement = FBIA(R.id.ll_login_agreement);
        user_affair = FBIA(R.id.user_affair);
        sanfangimg=FBIA(R.id.sanfangimg);
        sanfanfzh=FBIA(R.id.sanfanfzh);
    }
    @Override
    public void initDataAfterView() {
        thirdAuthorAction = getIntent().getStringExtra("three_result_action");
        thirdOtherPackage = getIntent().getStringExtra("three_result_packname");
        // A launch by another app hides both third-party login areas.
        if (!TextUtils.isEmpty(thirdAuthorAction)){
            sanfanfzh.setVisibility(View.GONE);
            sanfangimg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, a screen opened with a commodity id returns to that
        // goods detail page. The calling app is notified either way.
        if (mCommodityid!=null&&!TextUtils.isEmpty(mCommodityid)){
            IntentUtils.jumpToWapGoodsDetail(this,mCommodityid);
            finish();
        }
        cancelHandOtherLogin();
    }
    @Override
    public void initView(View root, Bundle savedInstanceState) {
        //标题栏
        titleview.setBgColor(R.color.white).setMiddleTitle("", R.color.cl_333333).setLeftImageView(R.drawable
                .v3_0_title_back_img_black, new TitleView.ClickListener() {
            @Override
            public void onClick(View v) {
        		NBSEventTraceEngine.onClickEventEnter(v,this);
				// The calling app is notified before this screen finishes; with a commodity id,
				// the goods detail page is opened first.
				cancelHandOtherLogin();
                if (mCommodityid!=null&&!TextUtils.isEmpty(mCommodityid)){
                    IntentUtils.jumpToWapGoodsDetail(LoginActivity.this,mCommodityid);
                    finish();
                }else{
                    finish();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        Resources resource = getResources();
        int selectedColor = resource.getColor(R.color.cl_47c88a);
        int unSelectedColor = resource.getColor(R.color.cl_999999);
        // The selected tab text is green at size 18, and unselected tabs are grey at size 17.
        fiview_login.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(selectedColor, unSelectedColor).setSize(18.0F, 17.0F));

        // The underline bar is 2 dp thick and 70 dp wide, in the selected color.
        com.shizhefei.view.indicator.slidebar.ColorBar slideScrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(getApplicationContext(), resource.getColor(R.color.cl_47c88a), NetworkUtils.dp2px(2.0F));
        slideScrollBar.setWidth(NetworkUtils.dp2px(70.0F));
        // Keeps pages within two positions of the current one alive, so their fragments are not
        // torn down while swiping.
        viewpager_login.setOffscreenPageLimit(2);
        fiview_login.setScrollBar(slideScrollBar);

        indicatorViewPager = new IndicatorViewPager(fiview_login, viewpager_login);
        indicatorViewPager.setAdapter(new LoginPagerAdapter(getSupportFragmentManager(), getApplicationContext()));
        // Hidden at first because page 0 is shown first; onPageSelected shows it on every page
        // except 0.
        ll_login_agreement.setVisibility(View.INVISIBLE);
        viewpager_login.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
        		NBSEventTraceEngine.onPageSelectedEnter(position,this);
				if (position == 0) {
                    ll_login_agreement.setVisibility(View.INVISIBLE);
                } else {
                    ll_login_agreement.setVisibility(View.VISIBLE);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Created once here and reused by every authorize call. Each dismiss is wrapped in
        // try/catch, so a failing dismiss is only printed.
        mProgressDialog = new ProgressDialog();
    }

    @Override
    public void initListener() {
        ViewClickHelper.setClickListener(iv_login_qq, this);
        ViewClickHelper.setClickListener(iv_login_wx, this);
        ViewClickHelper.setClickListener(user_affair, this);
    }

    //获取微信授权信息
    private void weixinLogoin() {
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        // Without a valid WeChat client only a toast appears. Otherwise removeAccount(true) drops
        // any stored authorization, so the user authorizes anew on each tap.
        if (!weChat.isClientValid()) {
            ToastUtil.showToast("微信未安装,请先安装微信");
        } else {
            weChat.removeAccount(true);
            authorize(weChat);
        }
    }

    //获取qq授权信息
    private void qqLogin() {
        Platform weChat = ShareSDK.getPlatform(QQ.NAME);
        if (!weChat.isClientValid()) {
            ToastUtil.showToast("QQ未安装,请先安装QQ");
        }
        // The stored account is removed before authorizing, as in the WeChat path.
        weChat.removeAccount(true);
        authorize(weChat);
    }

    /**
     * 授权处理
     *
     * @param plat
     */
    private void authorize(Platform plat) {
        //加载
        mProgressDialog.show(getSupportFragmentManager(), null);
        // The spinner is shown before the null check. Results come back through onComplete,
        // onError or onCancel, because this activity is registered as the listener.
        if (plat != null) {
            plat.setPlatformActionListener(this);//回调信息
            plat.SSOSetting(false);
            plat.showUser(null);
        }
    }

    @Override
    public void onComplete(final Platform platform, final int action, HashMap<String, Object> hashMap) {
        // The result is handled on the UI thread, where the presenter call and the toasts run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only action 8 is handled. The icon and name are kept for getUrl, getNickname and
                // the bind screen.
                if (action == 8) {
                    PlatformDb platDB = platform.getDb();
                    mKey = platDB.getUserId();
                    mUrl = platDB.getUserIcon();
                    mNickname = platDB.getUserName();
                    if (keyType == 1) {
                        mKey = "QQ_" + mKey;
                    } else if (keyType == 4) {
                        mKey = "WeiXin_" + mKey;
                    }
                    if (NetworkUtils.isNotEmpty(platDB.getUserId())) {
                        // The user id itself is checked, since the prefixed key is never empty.
                        thirdLoginPresenter.thirdLogin(mKey, keyType);
                    } else
                        ToastUtil.showToast("登录失败！");
                }
            }
        });
    }

    @Override
    public void onError(final Platform platform, int action, Throwable throwable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //当获取授权失败后，移除该用户的授权
                platform.removeAccount(true);
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
        try {
            // Unlike onError, this runs without posting to the UI thread, and it also shows a
            // cancel toast.
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showToast("授权取消！");
    }

    /**
     * Null until onComplete has handled a result.
     */
    public String getUrl() {
        return mUrl;
    }

    public String getNickname() {
        return mNickname;
    }

    @Override
    public void ThirdLoginError() {
        //移除
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //第三方登录成功，返回有关信息
    @Override
    public void ThirdLoginSucess(UserInfoEntity thirdLoginVO) {
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断第三方登录是不是绑定过手机号
        //是，保存用户信息，跳到主页
        //不是，跳到bindActivity
        //判断用户有没有username/mobile,如果都没有是没有绑定过，三个都空
        if (!TextUtils.isEmpty(thirdLoginVO.getMobile()) || !TextUtils.isEmpty(thirdLoginVO.getPassword()) || !TextUtils.isEmpty(thirdLoginVO.getUsername())) {
            //保存用户数据
            LoginManager.getInstance().onLoginSuccess(this, thirdLoginVO);
        } else {
            //去绑定手机号
            Intent BindActivityOne = new Intent(this, AuthPhoneActivity.class);

            // The bind screen receives the prefixed key, nickname, icon URL and keyType from the
            // last onComplete, plus the fixed "thirdlogin" value 8. The options bundle passed with
            // it is empty.
            BindActivityOne.putExtra("third_key", mKey);
            BindActivityOne.putExtra("thirdlogin", 8);
            BindActivityOne.putExtra("third_nick_name", mNickname);
            BindActivityOne.putExtra("third_url", mUrl);
            BindActivityOne.putExtra("third_keytype", keyType);

            Bundle activityOptionsCompat = new Bundle();
            startActivity(BindActivityOne, activityOptionsCompat);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(ThirdAuthEvent receiver) {

        // Only type 1 is handled, and only for launches by another app. It broadcasts stateType
        // 200, starts the calling app with NEW_TASK and RESET_TASK_IF_NEEDED, then moves this task
        // to the back.
        if (receiver.getType() == 1) {
            if (!TextUtils.isEmpty(thirdAuthorAction)){
                Intent intent = new Intent(thirdAuthorAction);
                intent.putExtra("stateType",200);
                sendBroadcast(intent);
                Intent dialogIntent = new Intent(thirdOtherPackage);
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(dialogIntent);
                moveTaskToBack(true);
            }
        }
    }

    @Override
    public void onResume() {
        try {
            // Clears any spinner left by authorize whenever the screen resumes; the dismiss runs
            // before super.onResume.
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        thirdLoginPresenter.detachView();
        AppManager.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginSuccessEvent success){

        // Any LoginSuccessEvent closes this screen, whichever login path produced it.
        if (this!=null) finish();

    }

    //如果用户通过第三方应用调起了登录页面，当用户在登录过程中点击了返回按钮，则会返回到方APP
    private void cancelHandOtherLogin(){
        // Sends the same broadcast and restart as receiveEvent, but with stateType 400, and does
        // not move this task to the back.
        if (!TextUtils.isEmpty(thirdAuthorAction)) {
            Intent intent = new Intent(thirdAuthorAction);
            intent.putExtra("stateType", 400);
            sendBroadcast(intent);
            Intent dialogIntent = new Intent(thirdOtherPackage);
            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(dialogIntent);
        }
    }

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// These lifecycle hooks report each step to the NBS monitoring agent by class name before
		// the framework method runs.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
    	super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
    	super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
    
}
