/*
 * Opens live, small-class and replay screens that sit behind separately installable modules,
 * reaching them only through reflection. Each jump asks QigsawInstaller.isModule about the module
 * it needs; if that returns true it calls installModule and runs the jump inside the listener's
 * onSuccess, otherwise it makes the same reflective call at once. Bean data crosses over as a Gson
 * JSON string, so the target methods take a single String. Reflection failures are caught, logged
 * and printed rather than thrown, and onFailed is empty, so a failed install gives no jump and no
 * log.
 */
package com.evdanix.module_frame.living;

import app.facade.AppInfoHelper;

import com.evdanix.tool_core.helper.AppContext;
import com.google.gson.Gson;
import com.iqiyi.qigsaw.sample.downloader.QigsawInstaller;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Method;

import duia.living.sdk.core.helper.jump.LivingVodHelper;

public class APPLivingVodHelper {

    public static void jumpLivingSDK(APPLivingVodBean lb) {
        // Only bit 32 selects the install path for a live jump; a null lb throws
        // NullPointerException to the caller here, because this check sits outside any try.
        if (containAction(lb.actionConfig, 32)
                && QigsawInstaller.isModule("duia_genseelib")) {
            QigsawInstaller.installModule(AppContext.getApplication(), "duia_genseelib", new QigsawInstaller.InstallResultListener() {
                @Override
                public void onSuccess(String moduleName) {
                    try {
                        // Runs before the reflective jump with the application's class loader, so
                        // an exception here skips the jump and goes to the catch below.
                        QigsawInstaller.loadModuleLibraries(AppContext.getApplication(),
                                AppContext.getApplication().getClassLoader(),
                                moduleName);
                        // Gson writes the bean's own fields plus those inherited from
                        // APPLVDataBase and its parent, so the callee must parse JSON with the
                        // same field names.
                        String gson = new Gson().toJson(lb);
                        // getDeclaredMethod does not search superclasses and setAccessible is
                        // never called, so jumpLivingSDK(String) must be declared on
                        // LivingVodHelper itself and be accessible from here.
                        Method method = LivingVodHelper.class.getDeclaredMethod("jumpLivingSDK", String.class);
                        // An exception thrown inside the jump arrives wrapped in
                        // InvocationTargetException and is caught by the same handler as a missing
                        // method.
                        method.invoke(LivingVodHelper.class, gson);
                    } catch (Exception e) {
                        // Both messages are logged for every failure, whatever its cause.
                        Log.e("jumpLivingSDK>>[lb]><><><><><><先挂载直播模块点击才能生效><><><><><><", "", false, "APPLivingVodHelper>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                        Log.e("jumpLivingSDK>>[lb]><><><><><><跳转直播反射失败><><><><><><", "", false, "APPLivingVodHelper>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String moduleName, int errorCode) {
                }
            });
        } else {
            try {
                // Same reflective call as in onSuccess above, made at once when isModule returns
                // false.
                String gson = new Gson().toJson(lb);
                Method method = LivingVodHelper.class.getDeclaredMethod("jumpLivingSDK", String.class);
                method.invoke(LivingVodHelper.class, gson);
            } catch (Exception e) {
                Log.e("jumpLivingSDK>>[lb]><><><><><><先挂载直播模块点击才能生效><><><><><><", "", false, "APPLivingVodHelper>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                Log.e("jumpLivingSDK>>[lb]><><><><><><跳转直播反射失败><><><><><><", "", false, "APPLivingVodHelper>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes JSON the caller has already built, unlike the other jumps, and does no action-bit
     * check, so only isModule decides the route.
     */
    public static void jumpMNLivingSDK(String livingBean) {

        if (QigsawInstaller.isModule("CCRoomUI"))
            QigsawInstaller.installModule(AppContext.getApplication(), "CCRoomUI", new QigsawInstaller.InstallResultListener() {
                @Override
                public void onSuccess(String moduleName) {
                    try {
                        // When no split-specific loader is returned, it falls back to the loader
                        // of this listener class, which is the one that loaded APPLivingVodHelper.
                        ClassLoader classLoader = QigsawInstaller.getSplitClassLoader(AppContext.getApplication(), moduleName);
                        if (classLoader == null) {
                            classLoader = getClass().getClassLoader();
                        }
                        String environmen;
                        // Only an exact 127474 from getEnvironment2 selects "test"; every other
                        // value selects "release".
                        if (AppInfoHelper.getEnvironment2() == 127474) {
                            environmen = "test";
                        } else {
                            AppInfoHelper.getEnvironment2();
                            environmen = "release";
                        }

                        // forName with initialize true and the chosen loader, so the class is
                        // resolved from the module's loader rather than the caller's.
                        Class MNInitializer = Class.forName("com.bokecc.room.ui.bean.CCMNInitializer", true, classLoader);
                        Method initMNClass = MNInitializer.getDeclaredMethod("initMNClass", String.class, String.class);
                        // The initializer must run before the jump below; an exception here skips
                        // reloadAssets and the jump.
                        initMNClass.invoke(MNInitializer, environmen, AppInfoHelper.getChannel2());

                        // Called only on the install path, after initialisation and before the
                        // jump class is loaded.
                        QigsawInstaller.reloadAssets(AppContext.getApplication(), moduleName);
                        Class mnClass = Class.forName("com.bokecc.room.ui.bean.MNLivingVodHelperNew", true, classLoader);
                        Method methp = mnClass.getDeclaredMethod("jumpLivingSDK", String.class);
                        methp.invoke(mnClass, livingBean);
                    } catch (Exception e) {
                        Log.e("APPLivingVodHelper", "(jumpMNLivingSDK:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><跳转小班课反射失败><><><><><><");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String moduleName, int errorCode) {
                }
            });
        else {
            try {
                String environmen;
                if (AppInfoHelper.getEnvironment2() == 127474) {
                    environmen = "test";
                } else {
                    AppInfoHelper.getEnvironment2();
                    environmen = "release";
                }
                // The one-argument forName uses the loader that defined APPLivingVodHelper, with
                // no reloadAssets step on this path.
                Class MNInitializer = Class.forName("com.bokecc.room.ui.bean.CCMNInitializer");
                Method initMNClass = MNInitializer.getDeclaredMethod("initMNClass", String.class, String.class);
                initMNClass.invoke(MNInitializer, environmen, AppInfoHelper.getChannel2());

                Class mnClass = Class.forName("com.bokecc.room.ui.bean.MNLivingVodHelperNew");
                Method methp = mnClass.getDeclaredMethod("jumpLivingSDK", String.class);
                methp.invoke(mnClass, livingBean);
            } catch (Exception e) {
                Log.e("APPLivingVodHelper", "(jumpMNLivingSDK:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><跳转小班课反射失败><><><><><><");
                e.printStackTrace();
            }
        }
    }

    public static void jumpLivingHuiFang(APPLivingVodBean lb) {
        /*
         * 直播回放
         */
        try {
            // Either bit sends a replay through the install path, e.g. actionConfig 128 does here,
            // while jumpLivingSDK with the same value skips the install.
            if ((containAction(lb.actionConfig, 32) ||
                    containAction(lb.actionConfig, 128)) &&
                    QigsawInstaller.isModule("duia_genseelib")) {
                QigsawInstaller.installModule(AppContext.getApplication(), "duia_genseelib", new QigsawInstaller.InstallResultListener() {

                    @Override
                    public void onSuccess(String moduleName) {
                        // Exceptions inside this callback are logged, as in the synchronous
                        // branch below.
                        try {

                            // 这里的moduleName为上面的ModuleName之一
                            QigsawInstaller.loadModuleLibraries(AppContext.getApplication(),
                                    AppContext.getApplication().getClassLoader(),
                                    moduleName);
                            String gson = new Gson().toJson(lb);
                            Method method = LivingVodHelper.class.getDeclaredMethod("jumpLivingHuiFang", String.class);
                            method.invoke(LivingVodHelper.class, gson);
                        } catch (Exception e) {
                            Log.e("jumpLivingHuiFang>>[lb]><><><><><><先挂载直播模块点击才能生效><><><><><><", "", false, "APPLivingVodHelper>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                            Log.e("jumpLivingHuiFang>>[lb]><><><><><><跳转回放反射失败><><><><><><", "", false, "APPLivingVodHelper>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String moduleName, int errorCode) {
                    }
                });
            } else {
                // Synchronous branch: the outer try catches failures here, and also any exception
                // thrown by the isModule or installModule calls themselves.
                String gson = new Gson().toJson(lb);
                Method method = LivingVodHelper.class.getDeclaredMethod("jumpLivingHuiFang", String.class);
                method.invoke(LivingVodHelper.class, gson);
            }
        } catch (Exception e) {
            Log.e("jumpLivingHuiFang>>[lb]><><><><><><先挂载直播模块点击才能生效><><><><><><", "", false, "APPLivingVodHelper>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            Log.e("jumpLivingHuiFang>>[lb]><><><><><><跳转回放反射失败><><><><><><", "", false, "APPLivingVodHelper>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
    }

    /**
     * No module check or install happens first; it calls the no-argument closeFloatView
     * reflectively and only logs if that fails.
     */
    public static void closeFloatView() {
        try {
            Method method = LivingVodHelper.class.getDeclaredMethod("closeFloatView");
            method.invoke(LivingVodHelper.class);
        } catch (Exception e) {
            Log.e("jumpLivingSDK>>[lb]><><><><><><先挂载直播模块点击才能生效><><><><><><", "", false, "APPLivingVodHelper>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            Log.e("jumpLivingSDK>>[lb]><><><><><><关闭小窗口失败><><><><><><", "", false, "APPLivingVodHelper>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
    }

    /**
     * Tests for any overlap between the two masks, e.g. matchConfig 10 with action 2 gives 2,
     * true; with action 5 gives 0, false; action 0 is always false.
     */
    public static boolean containAction(int matchConfig, int action) {
        return (action & matchConfig) != 0;
    }
}
