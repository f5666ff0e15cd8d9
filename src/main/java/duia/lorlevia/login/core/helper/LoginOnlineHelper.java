/*
 * Provides the login module's online settings. It forwards remote config fetches and answers the
 * WeChat registration flag from stored config values. It also holds the one-key-login switch
 * status and SDK supplier, which LoginCreater writes and later reads.
 */
package duia.lorlevia.login.core.helper;

import android.text.TextUtils;

import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.helper.AppContext;

/**
 * 描述: 登录在线配置项
 */
public class LoginOnlineHelper {

    private static volatile LoginOnlineHelper mInstance;

    /**
     * Static, so the value is shared process-wide even though setters are called on the instance.
     * Supplier starts at 1, so isSYlogin is true before any server answer; status starts at 0, so
     * one-key login is off until set.
     */
    public static int supplier = 1;
    public static int status;


    private LoginOnlineHelper() {
    }

    public static LoginOnlineHelper getInstance() {
        if (mInstance == null) {
            synchronized (LoginOnlineHelper.class) {
                if (mInstance == null) {
                    mInstance = new LoginOnlineHelper();
                }
            }
        }
        return mInstance;
    }

    public void isOpenVerifyIdentity(OnlineConfigFetcher.ConfigCallback callback) {
        // Only starts the fetch; results arrive through the caller's callback.
        OnlineConfigFetcher.getInstance().fetchWithCallback(AppContext.getApplication(), callback);
    }

    //默认false不开启
    public boolean getIsOpenRegisterWeixin(){
        String isOpenRegisterWeixin = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(),"isOpenRegisterWeixin");
        // Only the exact string "true" enables it; empty, missing or any other text returns false.
        return !TextUtils.isEmpty(isOpenRegisterWeixin) && isOpenRegisterWeixin.equals("true");
    }

    public void setOpenOnekeyLoginStatus(int status){
        this.status = status;
    }

    public boolean isOpenOnekeyLogin(){
        return status == 1;
    }

    public void isSYOrJp(int supplier){
        this.supplier = supplier;
    }

    public boolean isSYlogin(){
        return supplier != 2;
    }
}
