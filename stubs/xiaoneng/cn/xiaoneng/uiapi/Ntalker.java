// Stand-in for the XiaoNeng (Ntalker) customer-service SDK (not served): no XiaoNeng server can be reached here, so
// init, login and chat report failure.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {
    /** The result code given when the XiaoNeng server can't be reached. */
    public static final int ERROR_NO_SERVER = -1;
    private static final Ntalker INSTANCE = new Ntalker();
    private XNSDKListener listener;

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public int initSDK(Context context, String appKey, String appSecret) {
        return ERROR_NO_SERVER;
    }

    public int login(String userId, String userName, int userLevel) {
        return ERROR_NO_SERVER;
    }

    public int logout() {
        return 0;
    }

    public int startChat(Context context, String settingId, String groupName, String kfUid, String kfName,
                         ChatParamsBody params, Class<?> chatActivity) {
        return ERROR_NO_SERVER;
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
