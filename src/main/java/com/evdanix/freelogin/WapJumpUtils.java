/*
 * Builds a login-free H5 page URL for a user. Both overloads change the passed WapLoginFree in
 * place: they set the url type, set os to 2, and set appType to 1 when it is 0. They then wrap
 * loginId, phone and PayCreater's device id in a WapLoginFreeUser. Both objects are serialized to
 * JSON with Gson through the NBS instrumentation wrapper, and the two JSON strings go to
 * WapLoginFreeUtis.getWapLoginFreeUrl.
 */
package com.evdanix.freelogin;

import com.google.gson.Gson;
import duia.lorlevia.core.waplogin.WapLoginFreeUser;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.WapLoginFreeUtis;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description: H5默认登陆学生信息、获取H5Url
 */
@NBSInstrumented
public class WapJumpUtils {

    /**
     * Description: 获取H5链接
     */
    public static String getWapUrl(int loginId, String phone,String urlType,WapLoginFree wapLoginFree) {
        wapLoginFree.setUrlType(urlType);
        wapLoginFree.setOs(2);
        // An appType of 0 is replaced by 1 and any other value is kept; for example 0 becomes 1
        // and 3 stays 3. The change stays on the caller's object.
        if (wapLoginFree.getAppType()==0){
            wapLoginFree.setAppType(1);
        }
        WapLoginFreeUser wapLoginFreeUser = new WapLoginFreeUser(loginId, phone, PayCreater.getInstance().deviceId);
        Gson gson = new Gson();
        return WapLoginFreeUtis.getWapLoginFreeUrl(NBSGsonInstrumentation.toJson(gson, wapLoginFreeUser), NBSGsonInstrumentation.toJson(gson, wapLoginFree));
    }

    /**
     * Same steps as the overload above, but tongj is forwarded as a third argument to
     * getWapLoginFreeUrl.
     */
    public static String getWapUrl(int loginId, String phone,String urlType,WapLoginFree wapLoginFree,String tongj) {
        wapLoginFree.setUrlType(urlType);
        wapLoginFree.setOs(2);
        if (wapLoginFree.getAppType()==0){
            wapLoginFree.setAppType(1);
        }
        WapLoginFreeUser wapLoginFreeUser = new WapLoginFreeUser(loginId, phone, PayCreater.getInstance().deviceId);
        Gson gson = new Gson();
        return WapLoginFreeUtis.getWapLoginFreeUrl(NBSGsonInstrumentation.toJson(gson, wapLoginFreeUser), NBSGsonInstrumentation.toJson(gson, wapLoginFree),tongj);
    }

}
