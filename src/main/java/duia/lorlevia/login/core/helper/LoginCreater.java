/*
 * Runs the login module's startup work as a lazily created singleton. preLogin always asks the
 * server for the latest privacy agreement and stores it locally when its effective date is newer
 * than the stored copy. When LoginConstants.LOING_ONEKEYLOGIN is set, preLogin also fetches the
 * one-key-login switch. It stores the switch status and supplier in LoginOnlineHelper, then on the
 * main thread runs one of two pre-fetch paths: the OnekeyLoginManager SDK or the
 * JVerificationInterface SDK. Each pre-fetch leaves its outcome in a static LoginConstants field
 * for the login screens to read later.
 */
package duia.lorlevia.login.core.helper;

import android.os.Handler;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.evdanix.tool_core.entity.UpdateAgreeEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.model.OnekeyLoginCloseState;

import app.facade.AppInfoHelper;

import onekey.OnekeyLoginManager;

import onekeylistener.InitStatusCallback;
import onekeylistener.PhoneInfoCallback;

public class LoginCreater{
    /**
     * Created on first getInstance call; the private constructor keeps every caller on this one
     * object.
     */
    private static LoginCreater instance;
    public String api_env = "release";
    public String Channel;
    public int appType = 1;
    public String IMEI = "";

    private LoginCreater(){
    }

    //闪验一键登录预取号
    private void SYPreLogin(){
        // Only exceptions thrown synchronously while setting up the SDK are caught and logged
        // here; pre-fetch outcomes arrive later through the PhoneInfoCallback.
        try {
            //初始化闪验
            OnekeyLoginManager.getInstance().setDebugMode(AppInfoHelper.isDebug2());
            // The init callback only logs, and the phone-info callback is registered right after
            // without waiting for it, so init and pre-fetch are not chained by this code.
            OnekeyLoginManager.getInstance().init(AppContext.getApplication(), LoginConstants.APP_ID, new InitStatusCallback() {
                @Override
                public void getInitStatus(int code, String result) {
                    String resultStr = "初始化步骤：ms\n" + "日志:code=" + code + "result=" + result + "\n";
                    Log.e("一键登录","闪验一键登录init"+resultStr);
                }
            });

            //预取号
            OnekeyLoginManager.getInstance().setPhoneInfoCallback(new PhoneInfoCallback() {

                @Override
                public void getPhoneInfoStatus(int code, String result){
                    Log.e("一键登录","闪验预取号code="+code+"result="+result);
                    // Only code 1022 keeps the SDK result; any other code resets onekeySYResult to
                    // an empty string, so a value from an earlier attempt is not left behind.
                    if (code == 1022){
                        LoginConstants.onekeySYResult = result;
                    }else {
                        LoginConstants.onekeySYResult = "";
                    }
                }
            });
        }catch (Exception ex){
            Log.e("一键登录","闪验JVPreLogin一键登录[init] 失败"+ex.toString());
        }
    }

    //极光一键登录预取号
    public void JVPreLogin() {
        // Public counterpart of SYPreLogin, called from dopostVerifyLoginCloseState when the
        // supplier is not the first SDK. The debug flag is set before init so init itself runs in
        // that mode.
        try {
            Log.e("一键登录","JVPreLogin一键登录[init]");
            //初始化极光一键登录
            JVerificationInterface.setDebugMode(AppInfoHelper.isDebug2());
            // Captured before init so the callback can log how many milliseconds init took, as end
            // minus start.
            final long start = System.currentTimeMillis();
            JVerificationInterface.init(AppContext.getApplication(), new RequestCallback<String>() {
                @Override
                public void onResult(int code, String result) {
                    long end = System.currentTimeMillis();
                    String des = "极光一键登录[init]" + " code = " + code + " result = " + result + " consists = " + (end - start);
                    Log.e("一键登录",des);
                }
            });
            //2.检查当前网络环境是否支持以及sdk是否可用
            boolean verifyEnable = JVerificationInterface.checkVerifyEnable(AppContext.getApplication());
            Log.e("一键登录","极光一键登录初始化 verifyEnable = " + verifyEnable);
            // When the SDK reports the environment unusable, preLogin is never called and
            // onekeyJGResult keeps whatever it held before. Otherwise pre-fetch gets a 5000 ms
            // timeout.
            if (!verifyEnable) {
                return;
            }
            //3.设置预取号的超时时间，单位毫秒。
            //4.进行预登陆
            JVerificationInterface.preLogin(AppContext.getApplication(), 5000, new PreLoginListener() {
                @Override
                public void onResult(final int code, String msg) {
                    // The code is stored as its decimal string, so code 6000 becomes "6000"; the
                    // write is posted to the Looper of the thread delivering onResult.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("一键登录","极光一键登录预取号 code = " + code);
                            LoginConstants.onekeyJGResult = ""+code;
                        }
                    });
                }
            });
        }catch (Exception ex){
            Log.e("一键登录","极光JVPreLogin一键登录[init] 失败"+ex.toString());
        }
    }

    /**
     * The method lock and the inner class lock are the same monitor, so creation happens at most
     * once.
     */
    public static synchronized LoginCreater getInstance(){
        synchronized (LoginCreater.class){
            if (instance == null) {
                instance = new LoginCreater();
            }
        }
        return instance;
    }

    /**
     * A null builder does nothing except show a toast in debug builds; a non-null builder only has
     * build() called.
     */
    public void builder(LoginConfigHelper.LoginConfigBuilder loginConfigBuilder){
        if (loginConfigBuilder != null){
            loginConfigBuilder.build();
        }else {
            if(AppInfoHelper.isDebug2()){
                ToastUtils2.showMessage("登录需要初始化");
            }
        }
    }

    /**
     * Result is handled asynchronously; network errors and server exceptions fall through to the
     * BaseObserver defaults and leave local state untouched.
     */
    private void doPostPrivacyUpdate(){
            ServiceGenerator.getService(LoginApiService.class).getUpdateAgreement()
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<UpdateAgreeEntity>() {
                        @Override
                        protected void onSuccess(UpdateAgreeEntity updateAgreeEntity) {
                            // A null response or an effective date of zero or less is ignored, so
                            // the stored agreement is never replaced by an empty one.
                            if (updateAgreeEntity != null && updateAgreeEntity.getEffectiveDate() > 0){
                                try {
                                    boolean isChanged = false;
                                    String localdateString = SharedPrefsHelper.getPrivateGuideUpdate();
                                    // The stored JSON is parsed back. If nothing parses to an
                                    // object, the server copy counts as new.
                                    UpdateAgreeEntity updateEntityLocal = new Gson().fromJson(localdateString,new TypeToken<UpdateAgreeEntity>(){}.getType());
                                    if(updateEntityLocal != null){
                                        // Only a strictly later date replaces the local copy. For
                                        // example, server 200 over local 100 is saved, while equal
                                        // or older dates keep the local copy.
                                        if(updateAgreeEntity.getEffectiveDate() > updateEntityLocal.getEffectiveDate()){
                                            isChanged = true;
                                        }
                                    }else {
                                        isChanged = true;
                                    }
                                    if(isChanged){
                                        SharedPrefsHelper.setPrivateGuideUpdate(new Gson().toJson(updateAgreeEntity));
                                    }
                                } catch (Exception ex){

                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        protected void onException(BaseModel model) {
                            super.onException(model);
                        }
                    });
    }

    public void dopostVerifyLoginCloseState() {
        // Requests the switch with the app type and a fixed second argument of 1; the response
        // drives both the on/off state and which SDK is used.
        ServiceGenerator.getParmsService(LoginApiService.class).getOnekeyLoginCloseState(AppInfoHelper.getAppType2(), 1)
                 .compose(RxSchedulers.compose())
                 .subscribe(new BaseObserver<OnekeyLoginCloseState>() {
                     @Override
                     protected void onSuccess(OnekeyLoginCloseState onekeyLoginCloseState) {
                         if (onekeyLoginCloseState != null) {
                             Log.e("一键登录","一键登录开关状态："+onekeyLoginCloseState.toString());
                             // Status and supplier are written before the main-thread block is
                             // posted, so that block sees both values from this response.
                             LoginOnlineHelper.getInstance().setOpenOnekeyLoginStatus(onekeyLoginCloseState.getStatus());
                             LoginOnlineHelper.getInstance().isSYOrJp(onekeyLoginCloseState.getSupplier());
                             // Delay 0 runs the pre-fetch on the main thread. Pre-fetch only
                             // happens when status is 1; supplier 2 picks JVPreLogin and any other
                             // value picks SYPreLogin.
                             BindingClickHelper.runInMainThread(0, aLong -> {
                                 //3.预取号
                                 if (LoginOnlineHelper.getInstance().isOpenOnekeyLogin()) {
                                     if (LoginOnlineHelper.getInstance().isSYlogin()) {
                                         Log.e("一键登录", "一键登录：闪验");
                                         SYPreLogin();
                                     } else {
                                         Log.e("一键登录", "一键登录：极光");
                                         JVPreLogin();
                                     }
                                 }
                             });
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         super.onError(e);
                     }

                     @Override
                     protected void onException(BaseModel baseModel) {
                         super.onException(baseModel);
                     }
                 });
    }



    /**
     * 统一收口 1.协议 2.一键登录开关
     */
    public void preLogin() {
        // Both requests are asynchronous and independent, so no order between their results is
        // guaranteed.
        doPostPrivacyUpdate();
        if (LoginConstants.LOING_ONEKEYLOGIN){
            dopostVerifyLoginCloseState();
        }
    }
}
