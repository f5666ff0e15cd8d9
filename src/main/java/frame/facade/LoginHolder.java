/*
 * Holds one process-wide LoginApi and forwards each login query to it. getInstance creates the
 * implementation on first use by calling the public no-argument constructor of LoginFrameHelper
 * through reflection. setInstance can install another implementation first, or replace it when
 * cover is true. Every forwarding method reads the static field directly and returns 0, null or
 * false while it is empty. So callers see real values only after getInstance or setInstance has
 * run.
 */
package frame.facade;

import android.util.Log;

import duia.lorlevia.login.core.helper.LoginFrameHelper;

import java.lang.reflect.Constructor;

import session.LoginApi;

/**
 * 使用反射创建登录实现对象。
 */
public class LoginHolder implements LoginApi {
    /**
     * Volatile, so the double-checked creation below only publishes a fully constructed
     * instance.
     */
    private static volatile LoginApi instance = null;

    private LoginHolder() {

    }

    /**
     * 如果在application里面如果已经有了实现，再实例化App就不要覆盖了注释
     */
    public static void setInstance(LoginApi api, boolean cover) {
        // Installs the given api only when none is held or cover is true, so an implementation
        // created earlier by getInstance survives unless cover is set.
        if (instance == null || cover) {
            instance = api;
        }
    }

    /**
     * 单例获取实现对象
     */
    public static LoginApi getInstance() {
        //第一次判断instance是否为空，为空的话才加入同步代码块。
        if (instance == null) {
            // Both checks are needed: the first skips locking once the field is set, and the
            // second stops two threads that both saw null from creating two instances.
            synchronized (LoginHolder.class) {
                //第二次判断instance是否为空，不是为空的话，就直接返回。要是为空的话才创建对象。
                if (instance == null) {
                    try {
                        // Class.getConstructor finds only a public no-argument constructor, so
                        // LoginFrameHelper must declare one or this throws NoSuchMethodException.
                        Class<?> mClass = LoginFrameHelper.class;
                        Constructor<?> constructor = mClass.getConstructor();
                        // The cast throws ClassCastException if LoginFrameHelper does not
                        // implement LoginApi; that is caught below like any other creation
                        // failure.
                        instance = (LoginApi) constructor.newInstance();
                    } catch (Throwable mE) {
                        // On any failure the field stays null and null is returned, so the next
                        // getInstance call tries the reflective creation again.
                        mE.printStackTrace();
                        Log.e("LG","反射出现问题"+mE.getMessage());
                    }
                }
            }
        }
        return instance;
    }

    /**
     * After clearing, the next getInstance call creates a new LoginFrameHelper through reflection
     * instead of returning null.
     */
    public static void clear() {
        instance = null;
    }


    /*
     * 登陆相关
     * */
    @Override
    public long getUserId() {
        // Numeric ids fall back to 0, strings to null and flags to false whenever no
        // implementation is held.
        if (instance != null) {
            return instance.getUserId();
        }
        return 0;
    }

    @Override
    public long getLTUserId() {
        if (instance != null) {
            return instance.getLTUserId();
        }
        return 0;
    }

    @Override
    public long getStudentId() {
        if (instance != null) {
            return instance.getStudentId();
        }
        return 0;
    }

    @Override
    public long getAdminId() {
        if (instance != null) {
            return instance.getAdminId();
        }
        return 0;
    }

    @Override
    public String getMobile() {
        if (instance != null) {
            return instance.getMobile();
        }
        return null;
    }

    @Override
    public String getMobileRsa() {
        if (instance != null) {
            return instance.getMobileRsa();
        }
        return null;
    }

    @Override
    public String getUserName() {
        if (instance != null) {
            return instance.getUserName();
        }
        return null;
    }

    @Override
    public String getLoginToken() {
        if (instance != null) {
            return instance.getLoginToken();
        }
        return null;
    }

    @Override
    public String getUserPic() {
        if (instance != null) {
            return instance.getUserPic();
        }
        return null;
    }

    @Override
    public String getStudentName() {
        if (instance != null) {
            return instance.getStudentName();
        }
        return null;
    }

    @Override
    public String getSid() {
        if (instance != null) {
            return instance.getSid();
        }
        return null;
    }

    @Override
    public boolean isLogin() {
        if (instance != null) {
            return instance.isLogin();
        }
        return false;
    }

    @Override
    public boolean isVip() {
        if (instance != null) {
            return instance.isVip();
        }
        return false;
    }

    @Override
    public boolean isSkuVip(long skuId) {
        // The skuId is passed through unchanged; with no implementation every sku counts as not
        // VIP.
        if (instance != null) {
            return instance.isSkuVip(skuId);
        }
        return false;
    }

    @Override
    public boolean isClassSkuVip(long skuId) {
        if (instance != null) {
            return instance.isClassSkuVip(skuId);
        }
        return false;
    }

    @Override
    public int getUserType() {
        if (instance != null) {
            return instance.getUserType();
        }
        return 0;
    }

    @Override
    public String getPassWord() {
        if (instance != null) {
            return instance.getPassWord();
        }
        return null;
    }

    @Override
    public String getCustomJson() {
        if (instance != null) {
            return instance.getCustomJson();
        }
        return null;
    }

}
