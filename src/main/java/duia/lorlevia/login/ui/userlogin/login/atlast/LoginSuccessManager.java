/*
 * Runs the last stage of a login as a process-wide singleton. startLogin stores the user and the
 * caller's context, then the presenter fetches student data and VIP data and calls back into
 * onStudentInfoLoaded, onUserInfoAndVipLoaded or onUserInfoLoaded. Each of those paths stores the
 * user through LoginDataManager and ends in completeLogin, which records the day and the sid and
 * then runs onLoginSuccess, which posts events, sends a local broadcast and shows a toast.
 * checkLoginState and verifyLoginToken keep a callback and ask the presenter to end or check the
 * session, and setSubmitEnabled then clears the user, fires the stored callbacks and wipes WebView
 * cookies.
 */
package duia.lorlevia.login.ui.userlogin.login.atlast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;

import duia.lorlevia.login.R;
import duia.lorlevia.login.api.WauthLoginApi;
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.helper.LoginIntentHelper;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.StudentIEntity;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.model.UserVipEntity;
import duia.lorlevia.login.ui.userinfo.view.DuiaAuthLoginActivity;
import duia.lorlevia.login.ui.userlogin.login.atlast.presenter.AtlastLoginPresenter;
import duia.lorlevia.login.ui.userlogin.login.view.LoginContract;
import login.db.LoginDataManager;
import loginevent.LoginEvent;
import loginevent.LoginSuccessEvent2;
import loginsync.UserInfoSaver;

/**
 * Implements the presenter's view contract, so every network result from AtlastLoginPresenter
 * arrives here rather than on a screen.
 */
public class LoginSuccessManager implements LoginContract.UserInfoView {
    private AtlastLoginPresenter presenter;
    /**
     * Set only by startLogin and read by onUserInfoLoaded and onUserInfoAndVipLoaded, so those
     * callbacks need startLogin to have run first; the singleton keeps whatever Context was passed
     * until the next startLogin.
     */
    Context context;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LoginSuccessManager instance;
    /**
     * Each checkLoginState call overwrites this, and setSubmitEnabled runs it whenever it is set.
     */
    private LoginCallback loginCallback;
    /**
     * Each verifyLoginToken call overwrites this, and setSubmitEnabled runs it only when its
     * enabled argument is true.
     */
    private LogoutCallback logoutCallback;

    /**
     * The outer null check skips the lock once the instance exists; the inner check, under the
     * class lock, stops two threads that both saw null from building two managers.
     */
    public static LoginSuccessManager getInstance() {
        if (instance == null) {
            synchronized (LoginSuccessManager.class) {
                if (instance == null) {
                    instance = new LoginSuccessManager();
                }
            }
        }
        return instance;
    }

    private LoginSuccessManager() {
        // The presenter is given this manager as its view, so each of its request results calls
        // back into the methods below.
        presenter = new AtlastLoginPresenter(this);
    }

    @Override
    public void onUserInfoLoaded(UserInfoEntity userInfoEntity) {
        // Clears stored login data before inserting, so the store holds only this user.
        LoginDataManager.getInstance().clearLoginData();
        LoginDataManager.getInstance().insertUserInfo(context, userInfoEntity);
        completeLogin(context);
    }


    @Override
    public void onUserInfoAndVipLoaded(UserInfoEntity userInfoEntity, UserVipEntity userVipEntity) {
        // A null VIP result still completes login but only sets an empty UserVipEntity and leaves
        // stored data untouched; a real result is merged into the in-memory user first, so the
        // record inserted next includes it.
        if (userVipEntity != null) {
            LoginDataManager.getInstance().clearLoginData();
            LoginUserInfoHelper.getInstance().updateVipEntity(userVipEntity);
            LoginDataManager.getInstance().insertUserInfo(context, LoginUserInfoHelper.getInstance().getUserInfo());
        } else {
            LoginUserInfoHelper.getInstance().updateVipEntity(new UserVipEntity());
        }
        completeLogin(context);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Reached when the presenter's token request succeeds: the in-memory user is reset, the
        // logout callback runs only when enabled is true, the login callback runs whenever one is
        // stored, and WebView cookies are cleared last.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        if (enabled && logoutCallback != null) {
            logoutCallback.onLogout();
        }
        if (loginCallback != null) {
            loginCallback.onLogin();
        }
        clearWebCookies();
    }

    public void completeLogin(Context context) {
        // Writes 0 under a key built from the server time in yyyy.MM.dd form in the duia_login
        // file, so each calendar day gets its own entry.
        PreferenceUtils.saveIntInFileSync(context, "duia_login", DateUtils.formatMillis(ServerTimeHelper.getServerTime(), "yyyy.MM.dd"), 0);
        SharedPrefsHelper.setUserInfoSid(LoginUserInfoHelper.getInstance().getUserInfo().getSid());
        // The sid is stored before this reset; when LoginConstants.is_register_login is set, the
        // success steps below wait for handleLoginToken and run from either of its callbacks.
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        //判断是注册登录还是普通登录
        if (LoginConstants.is_register_login) {
            //开始登录
            LoginUserInfoHelper.getInstance().handleLoginToken(new LoginUserInfoHelper.SuccessLoginTokenCallback() {
                @Override
                public void okLoginTokenCallback() {
                    onLoginSuccess();
                    LoginSuccessEvent2 event2 = new LoginSuccessEvent2();
                    // Posted sticky, so subscribers that register after this point still receive
                    // the event.
                    EventBusHelper.postSticky(event2);
                }

                @Override
                public void faileLoginTokenCallback(int code) {
                    // The failure code is ignored, so a failed token step still finishes the login
                    // exactly as the success branch does.
                    onLoginSuccess();
                    LoginSuccessEvent2 event2 = new LoginSuccessEvent2();
                    EventBusHelper.postSticky(event2);
                }
            });
        } else {
            onLoginSuccess();
            LoginSuccessEvent2 event2 = new LoginSuccessEvent2();
            EventBusHelper.postSticky(event2);
        }
    }

    /**
     * Reads the user from LoginUserInfoHelper rather than taking a parameter, so completeLogin
     * must have left that user in place.
     */
    private void onLoginSuccess() {
        //添加webcookie
        WauthLoginApi.Companion.wauthBind(null);
        sendLoginSuccessBroadcast();
        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_success));
        saveLoginInfo(AppContext.getApplication(), LoginUserInfoHelper.getInstance().getUserInfo());
        SharedPrefsHelper.setPwAccount(LoginUserInfoHelper.getInstance().getUserInfo().getMobile());
        // Starts the auth-login activity only when the intent bundle carries a DUIA_AUTH_LOGIN
        // entry.
        openAuthLogin(AppContext.getApplication());
        EventBusHelper.postSticky(new LoginEvent(1));
    }

    /**
     * The action is the package name plus .loginSuccess, sent through LocalBroadcastManager so
     * only in-app receivers registered for that action get it; the stored intent bundle travels
     * under the scheme extra.
     */
    public static void sendLoginSuccessBroadcast() {
        Intent intent = new Intent();
        Bundle bundle = LoginIntentHelper.getInstance().getBundle();
        intent.putExtra("scheme", bundle);
        intent.setAction(AppContext.getApplication().getPackageName() + ".loginSuccess");
        LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);
    }

    private void openAuthLogin(Context context) {
        // Only a non-empty DUIA_AUTH_LOGIN value starts DuiaAuthLoginActivity; the value itself is
        // not put into the intent.
        String url = LoginIntentHelper.getInstance().getBundle().getString("DUIA_AUTH_LOGIN");
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, DuiaAuthLoginActivity.class);
            // NEW_TASK is required because the application context, not an Activity, starts this
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    private void clearWebCookies() {
        // Any exception from the cookie or database calls is caught and ignored; the callbacks in
        // setSubmitEnabled have already run by then.
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookies(null);
            // All cookies are removed only when some remain for .evdanix.com after the session
            // cookies are cleared.
            if (CommonUtils2.isNotBlank(cookieManager.getCookie(".evdanix.com"))) {
                cookieManager.removeAllCookie();
            }
            // flush writes the cookie changes to storage before the WebView database files are
            // deleted.
            cookieManager.flush();
            AppContext.getApplication().deleteDatabase("webview.db");
            AppContext.getApplication().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
        }
    }

    /**
     * Passes the user's fields to UserInfoSaver in its positional order; a failure is printed and
     * does not stop the rest of onLoginSuccess.
     */
    private void saveLoginInfo(Context context, UserInfoEntity userInfoEntity) {
        try {
            UserInfoSaver.save(context,
                    userInfoEntity.getUsername(),
                    userInfoEntity.getId(),
                    userInfoEntity.getQqNum(),
                    userInfoEntity.getPicUrl(),
                    userInfoEntity.getPassword(),
                    userInfoEntity.getMobile(),
                    userInfoEntity.getSex(),
                    userInfoEntity.getLoginToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查登陆状态
     */
    public void checkLoginState(LoginCallback loginCallback) {
        // With no logged-in user nothing happens and the old callback stays; otherwise enabled
        // false means setSubmitEnabled skips the logout callback and runs only this login
        // callback.
        if (LoginUserInfoHelper.getInstance().isLogin()) {
            presenter.refreshUserToken(LoginUserInfoHelper.getInstance().getUserId(), false);
            this.loginCallback = loginCallback;
        }
    }

    @Override
    public int getUserId() {
        return LoginUserInfoHelper.getInstance().getUserInfo().getId();
    }

    /**
     * 开始登录
     */
    public void startLogin(Context context, UserInfoEntity entity) {

        this.context = context;
        // The entity is stored before the request because onStudentInfoLoaded writes student
        // fields into it and completeLogin reads its sid.
        LoginUserInfoHelper.getInstance().setUserInfo(entity);
        presenter.loadStudentInfo(entity);
        CommonUtils2.hideKeyboardSafely(this.context);

    }

    /**
     * 验证登录状态，如果已经登录，验证登录状态是否过期(验证用户Token是否过期)，如果已经在其他设备登录，否则提示提出
     */
    public void verifyLoginToken(boolean loginAgain, LogoutCallback logoutCallback) {
        // When logged in, checks the stored id and password together with the device's unique id;
        // the callback goes to the presenter directly and is also kept for setSubmitEnabled.
        if (LoginUserInfoHelper.getInstance().isLogin()) {
            presenter.checkLoginToken(LoginUserInfoHelper.getInstance().getUserInfo().getId(), LoginUserInfoHelper.getInstance().getUserInfo().getPassword(), loginAgain, logoutCallback);
            this.logoutCallback = logoutCallback;
        }
    }

    @Override
    public void onStudentInfoLoaded(UserInfoEntity userInfoEntity, StudentIEntity studentIEntity) {
        // A missing student or a student id of 0 loads VIP info with 0; otherwise the name and id
        // are copied into the in-memory user and VIP info is loaded with that id.
        if (studentIEntity == null || studentIEntity.getStudentId() == 0) {
            presenter.loadVipInfo(userInfoEntity, 0);
        } else {
            LoginUserInfoHelper.getInstance().getUserInfo().setStudentName(studentIEntity.getName());
            LoginUserInfoHelper.getInstance().getUserInfo().setStudentId(studentIEntity.getStudentId());
            presenter.loadVipInfo(userInfoEntity, studentIEntity.getStudentId());
        }
    }

    public interface LogoutCallback {
        void onLogout();
    }

    public interface LoginCallback {
        void onLogin();
    }
}
