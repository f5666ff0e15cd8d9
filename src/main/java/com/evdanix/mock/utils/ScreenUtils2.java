/*
 * Converts between dp, sp and pixels, and reads screen, status-bar and navigation-bar sizes. The
 * unit conversions and real-size methods use the application context from AppContext. The others
 * read from the context or activity passed in.
 */
package com.evdanix.mock.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;

/**
 * 描述：屏幕工具类，获得屏幕高度，获得屏幕宽度，px与dip转换，状态栏等的高度
 */
public class ScreenUtils2 {
    /**
     * dip的尺寸单位转换为px(像素)
     *
     * @param dpVal dip的大小
     */
    public static int dp2px(float dpVal) {

        // Adding 0.5 before the int cast rounds to nearest; e.g. 10dp at density 2.75 gives 27.5 +
        // 0.5 = 28px.
        return (int) (dpVal * AppContext.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        return dm.heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    //虚拟键和状态栏
    public static int getRealScreenHeight() {
        Context context = AppContext.getApplication();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        Point point = new Point();
        // getRealSize includes system decorations such as the status and navigation bars, which
        // the DisplayMetrics fallback may leave out.
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static int getRealScreenWidth() {
        Context context = AppContext.getApplication();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * 得到状态栏的高度
     *
     * @param context 上下文
     * @return 状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        return CommonUtils2.getStatusBarHeight(context);
    }

    /**
     * 得到屏幕宽度
     *
     * @param activity 在Activity调用
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * px转dp
     *
     * @param pxValue px值
     */
    public static int px2dp(float pxValue) {
        final float scale = AppContext.getApplication().getResources().getDisplayMetrics().density;
        // Rounds to nearest the same way; e.g. 84px at density 2.75 is about 30.55, plus 0.5 and
        // cast, giving 31dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * sp转px
     *
     * @param spVal sp值
     */
    public static int sp2px(float spVal) {
        // scaledDensity also includes the user's font-size setting, so the result grows when
        // system text is enlarged.
        return (int) (spVal * AppContext.getApplication().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
