/*
 * Reports login and registration outcomes to Umeng analytics. Each of the four reporting methods
 * builds a two-entry map, one fixed "all types" label and one type entry carrying the caller's
 * string, and passes it to UmengEvent under an event id. UmengEvent finds
 * MobclickAgent.onEvent(Context, String, Map) by reflection and calls it with the application
 * context. Reflection failures are printed and logged instead of being thrown.
 */
package duia.lorlevia.login.core.helper;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Describe：Umeng 统计相关的
 */
public class UmengTJHelper {

    public static void tjLoginErrorUmg(@Nullable String errorStr) {
        Map<String, String> tjInfo = new HashMap<>();
        // The type value may be null per the annotation; HashMap accepts null values, so the entry
        // is still sent.
        tjInfo.put("v4_0_login_fail_all", "登录失败全部类型");
        tjInfo.put("v4_0_login_fail_type", errorStr);
        UmengEvent("v4_0_login_fail", tjInfo);
    }

    public static void tjLoginSuccessUmg(@Nullable String successStr) {
        Map<String, String> tjInfo = new HashMap<>();
        tjInfo.put("v4_0_login_success", "登录成功全部类型");
        tjInfo.put("v4_0_login_success_type", successStr);
        UmengEvent("v4_0_login_success", tjInfo);
    }

    public static void tjRegisterSuccessUmg(@Nullable String successStr) {
        Map<String, String> tjInfo = new HashMap<>();
        tjInfo.put("v4_0_register_success_all", "注册成功全部类型");
        tjInfo.put("v4_0_register_success_type", successStr);
        UmengEvent("v4_0_register_success", tjInfo);
    }

    public static void tjRegisterErrorUmg(@Nullable String errorStr) {
        Map<String, String> tjInfo = new HashMap<>();
        tjInfo.put("v4_0_register_fail", "注册失败全部类型");
        tjInfo.put("v4_0_register_fail_type", errorStr);
        UmengEvent("v4_0_register_fail", tjInfo);
    }

    /**
     * 进行Umeng统计
     *
     * @param eventId 事件名
     * @param values  参数
     */
    public static void UmengEvent(String eventId, Map<String, String> values) {
        // Returns early only when both are null; a call with just one of them null still goes
        // ahead.
        if (eventId == null && values == null) return;
        Application application = AppContext.getApplication();
        try {
            // Looked up by name on every call, with the exact parameter types Context, String and
            // Map.
            Class<?> cls = Class.forName("com.umeng.analytics.MobclickAgent");
            Method m = cls.getMethod("onEvent", new Class[]{Context.class, String.class, Map.class});
            if (m != null) {
                // Called with the application context from AppContext.
                m.invoke(MobclickAgent.class, application, eventId, values);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Logger.Console.error("Umeng:" + e.getLocalizedMessage());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Logger.Console.error("Umeng:" + e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Logger.Console.error("Umeng:" + e.getLocalizedMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            Logger.Console.error("Umeng:" + e.getLocalizedMessage());
        }
    }
}
