package duia.lorlevia.login.core.helper;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.core.constant.Constants;

/**
 * 登录配置: the device id sent with logins, and the callback the host app sets to hear which login
 * page showed and which login was chosen.
 */
public class LoginConfigHelper {

    /** Set by the host app; null when nobody listens. */
    public static SJJFastLoginShowCallBack showCallBack;

    public enum ShowCallBackType {
        ONEKEYLOGIN_SHOW, CUSTOMLOGIN_SHOW, LOOK_LOOK
    }

    public enum ClickedType {
        ONEKEY_LOGIN_CLICK, COMMON_LOGIN_CLICK
    }

    public interface SJJFastLoginShowCallBack {
        void callBack(ShowCallBackType type);

        void clickDown(ClickedType type);
    }

    /**
     * The host app's login settings (server environment, app type), applied to the login module
     * by build().
     */
    public static class LoginConfigBuilder {
        public String apiEnv = LoginConfig.api_env;
        public int appType = Constants.APPTYPE;

        public void build() {
            LoginConfig.api_env = apiEnv;
            Constants.APPTYPE = appType;
        }
    }

    /** The device's id, the same on every call. */
    public static String initAndGetUniqueId() {
        return CommonUtils2.getUniqueId(AppContext.getApplication());
    }
}
