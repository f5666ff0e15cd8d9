/*
 * Opens the login or register screen and, once a LoginSuccessEvent2 is posted, calls back into the
 * object that asked. After the event, methods declared on that object's class with
 * @SuccessLoginAfter whose loginPosition equals the stored tag are invoked. Target, bundle, tag
 * and subscriber are static, so only the latest request is pending at any time.
 */
package duia.lorlevia.login.core.helper;

import android.os.Bundle;

import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import loginevent.LoginSuccessEvent2;

/**
 * 描述: 登录后的跳转处理
 */
public class LoginProxyDispatcher {
    /**
     * The currently registered subscriber; it is replaced on every toLogin or toRegister.
     */
    private static volatile LoginProxyDispatcher loginProxyDispatcher;

    private static Object targetObject;
    private static Bundle bundle;
    static String posTag;

    /**
     * A previous subscriber is unregistered before the new one registers, so an earlier request
     * still waiting for login gets no callback.
     */
    private static void initProxyDispatcher(Object object, Bundle bundle2, String tag) {
        targetObject = object;
        bundle = bundle2;
        posTag = tag;

        if (loginProxyDispatcher != null) {
            //取消注册
            EventBusHelper.unregister(loginProxyDispatcher);
            loginProxyDispatcher = null;
        }
        loginProxyDispatcher = new LoginProxyDispatcher();
        //注册事件
        EventBusHelper.registerIfNotRegistered(loginProxyDispatcher);
    }

    /**
     * 跳转登录
     *
     * @param object  调用类
     * @param bundle2  传递指定请求code及携带数据（openBundle）
     * @param tag     标识
     */

    public static void toLogin(Object object, Bundle bundle2, String tag) {
        initProxyDispatcher(object, bundle2, tag);
        // The stored bundle is passed to the scheme launch.
        SchemeHelper.startScheme(61591, bundle);
    }

    public static void toRegister(Object object, Bundle bundle2, String tag) {
        initProxyDispatcher(object, bundle2, tag);
        SchemeHelper.startScheme(61561, bundle);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCallBackEvent(LoginSuccessEvent2 event) {
        // The null checks make a second delivery after cleanup do nothing.
        if (targetObject != null && loginProxyDispatcher != null) {
            try {
                try {
                    // Only methods declared on the target's own class are scanned; setAccessible
                    // lets private ones be called. Each match gets loginPosition as its only
                    // argument. If an invoke throws, the rest of the loop is skipped.
                    Class finderClass = targetObject.getClass();
                    Method[] methods = finderClass.getDeclaredMethods();
                    for (Method method : methods) {
                        method.setAccessible(true);
                        if (method.isAnnotationPresent(SuccessLoginAfter.class)) {
                            String loginPosition = method.getAnnotation(SuccessLoginAfter.class).loginPosition();
                            if (posTag.equals(loginPosition)) {
                                method.invoke(targetObject,loginPosition);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            //取消注册
            EventBusHelper.unregister(this);
            loginProxyDispatcher = null;
            targetObject = null;
            bundle = null;
        }

    }

}
