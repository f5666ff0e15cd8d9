/*
 * Estimates notch height and detects notches by device vendor. Height is picked by matching the
 * brand: Huawei is read by reflection, OPPO is a fixed 80 pixels, Vivo is 32dp, and every other
 * brand is 30dp. Detection chains the Xiaomi, Huawei, OPPO and Vivo probes. Each probe that uses
 * reflection into vendor or hidden classes catches the failure and falls back to 0 or false, so
 * unsupported devices get defaults instead of crashes.
 */
package com.evdanix.solsatia.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.evdanix.library.duia_utils.DensityUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchScreenUtil {

    private static final int FEATURE_NOTCH_VIVO = 0x00000020; //Vivo是否有刘海屏的判断依据
    private static final int DEFAULT_NOTCH_FLAG = 0x00000008;

    /**
     * 判断刘海高度
     */
    @SuppressLint("DefaultLocale")
    public static int getNotchHeight(Context context) {
        // The brand is trimmed and uppercased, so "vivo" matches the Vivo branch. Branches are
        // tried in the order Huawei, OPPO, Vivo, and a brand matching none of them, Xiaomi
        // included, gets 30dp converted to pixels.
        String manufacturer = Build.BRAND.trim().toUpperCase();
        if (manufacturer.contains("HUAWEI")) {
            Log.d("device brand", "HUAWEI");
            return getHuaweiNotchSize(context);
        } else if (manufacturer.contains("OPPO")) {
            Log.d("device brand", "OPPO");
            return getOppoNotchSize();
        } else if (manufacturer.contains("VIVO")) {
            Log.d("device brand", "VIVO");

            return getVivoNotchSize(context);
        }

        return DensityUtils.dip2px(context, 30);
    }


    /**
     * Unlike getNotchHeight, this compares Build.MANUFACTURER exactly and case-sensitively.
     */
    private static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * Reads an int system property by reflection on SystemProperties.getInt with default 0.
     * Non-Xiaomi devices and any reflection failure also yield 0.
     */
    private static int getSystemPropertyInt(String key, Activity activity) {
        int ret = 0;
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                @SuppressLint("PrivateApi") Class systemPropertiesClass = classLoader.loadClass("android.os.SystemProperties");
                Method getIntMethod = systemPropertiesClass.getMethod("getInt", String.class, int.class);
                ret = (int) getIntMethod.invoke(systemPropertiesClass, new String(key), new Integer(0));
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 华为刘海屏尺寸获取方法
     *
     * @param context 上下文
     * @return getNotchSize 返回数组中的第二个值
     */
    public static int getHuaweiNotchSize(Context context) {
        // Starting from zeros means every failure path returns 0.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("NotchScreenUtil", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("NotchScreenUtil", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("NotchScreenUtil", "getNotchSize Exception");
        }
        return ret[1];
    }

    /**
     * OPPO刘海屏尺寸获取方法
     *
     * @return OPPO刘海屏长度
     */
    public static int getOppoNotchSize() {
        // A fixed pixel count that is not scaled by density, unlike the Vivo and default heights.
        return 80;
    }

    /**
     * VIVO刘海屏尺寸获取方法
     *
     * @param context 上下文
     * @return VIVO刘海屏长度
     */
    public static int getVivoNotchSize(Context context) {
        return DensityUtils.dip2px(context, 32);
    }

    /**
     * 判断是否是华为手机并且中有无刘海
     */
    private static boolean hasHuaweiNotch(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            hasNotch = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("hasNotchAtHuawei", " ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("hasNotchAtHuawei ", "NoSuchMethodException");
        } catch (Exception e) {
            Log.e("hasNotchAtHuawei", " Exception");
        } finally {
            // Returning from finally makes the method return hasNotch even if something other than
            // an Exception is thrown above, since that throwable is discarded.
            return hasNotch;
        }
    }

    /**
     * 判断是否是OPPO手机并且中有无刘海
     */
    private static boolean hasOppoNotch(Context context) {
        // A plain feature lookup with no brand check; it is true on any device whose package
        // manager reports that feature.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 判断是否是VIVO手机并且中有无刘海
     */
    private static boolean hasVivoNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // FEATURE_NOTCH_VIVO is passed as the feature id to the static vendor query.
            ret = (boolean) method.invoke(FtFeature, FEATURE_NOTCH_VIVO);
        } catch (ClassNotFoundException e) {
            Log.e("hasNotchAtVivo", "ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("hasNotchAtVivo ", "NoSuchMethodException");
        } catch (Exception e) {
            Log.e("hasNotchAtVivo", " Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 是否有刘海屏
     *
     * @param activity 目标activity
     * @return 是否挖孔
     */
    public static boolean hasNotch(Activity activity) {
        // Probes run left to right and stop at the first true. The Xiaomi property must equal
        // exactly 1, and each later probe returns false where its vendor class or feature is
        // absent.
        return getSystemPropertyInt("ro.miui.notch", activity) == 1 || hasHuaweiNotch(activity)
                || hasOppoNotch(activity) || hasVivoNotch(activity);
    }
}
