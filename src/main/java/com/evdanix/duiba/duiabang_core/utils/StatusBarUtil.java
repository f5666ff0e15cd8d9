/*
 * Controls a window's status bar: its background color scaled by an alpha factor, whether its
 * icons are drawn dark, and padding or margin that keeps views clear of it. Dark icons are set by
 * reflection on Flyme or MIUI 6+ ROMs, and otherwise through a system UI visibility bit on API 23
 * and up. Coloring goes through applyTranslucentStatusBar, which blends the color and sets it on
 * the window. On other ROMs below API 23, setWindowStatusBarColor instead draws the color with a
 * placeholder view in the decor view. defaultColor and defaultAlpha are shared, writable defaults
 * read by the apply-default helpers.
 */
package com.evdanix.duiba.duiabang_core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class StatusBarUtil {
    /**
     * With these initial values the default helpers set color 0: blendColorAlpha(0, 0f) turns the
     * zero alpha into 255, scales it to 255 * 0 = 0, and keeps RGB 0. Since these fields are
     * public and non-final, any caller can change them for all later calls.
     */
    public static int defaultColor = 0;
    public static float defaultAlpha = 0.0f;
    public static final int SDK_KITKAT = 19;

    public static void applyDefaultStatusBar(Activity activity) {
        setWindowStatusBarColor(activity.getWindow(), defaultColor, defaultAlpha);
    }

    public static void setStatusBarColor(Activity activity, int statusColor, @FloatRange(from = 0.0d, to = 1.0d) float alpha) {
        setWindowStatusBarColor(activity.getWindow(), statusColor, alpha);
    }

    /**
     * Exactly one branch runs, checked in order: Flyme, then MIUI, then API 23. On other ROMs
     * below API 23 nothing changes. The boolean returned by the vendor calls is ignored here.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (isFlymeRom()) {
            setFlymeLightStatusBar(activity.getWindow(), dark);
        } else if (isMiuiRom()) {
            setMiuiLightStatusBar(activity.getWindow(), dark);
        } else if (Build.VERSION.SDK_INT >= 23) {
            setMarshmallowLightStatusBar(activity.getWindow(), dark);
        }
    }

    /**
     * The first three branches request dark icons and then color the bar through
     * applyTranslucentStatusBar. The last branch sets translucent status, colors a placeholder
     * view, and returns before applyTranslucentStatusBar is reached.
     */
    public static void setWindowStatusBarColor(Window window, int statusColor, @FloatRange(from = 0.0d, to = 1.0d) float alpha) {
        if (isFlymeRom()) {
            setFlymeLightStatusBar(window, true);
        } else if (isMiuiRom()) {
            setMiuiLightStatusBar(window, true);
        } else if (Build.VERSION.SDK_INT >= 23) {
            setMarshmallowLightStatusBar(window, true);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            addStatusBarPlaceholder((ViewGroup) window.getDecorView(), statusColor, alpha);
            return;
        }
        applyTranslucentStatusBar(window, statusColor, alpha);
    }

    /**
     * Reads a static flag bit and the meizuFlags field of the window's LayoutParams by reflection,
     * sets or clears that bit, and writes the params back with setAttributes so the change
     * applies. It returns true only if every reflective step succeeded; a missing field throws, is
     * logged, and gives false.
     */
    public static boolean setFlymeLightStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) works only because the flag field is static. meizuFlags is read
                // from lp because it belongs to each params object.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    meizuFlags.setInt(lp, value | bit);
                } else {
                    // Clears only the flag bit: value 0b1010 with bit 0b0010 gives 0b1000.
                    meizuFlags.setInt(lp, (~bit) & value);
                }
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.e("StatusBar", "darkIcon: failed");
            }
        }
        return result;
    }

    @RequiresApi(api = 23)
    private static void setMarshmallowLightStatusBar(Window window, boolean dark) {
        View decorView = window.getDecorView();
        int systemUi = decorView.getSystemUiVisibility();
        if (dark) {
            // 8192 is 1 << 13. OR sets that bit, and AND with -8193, its complement, clears only
            // that bit, so the other visibility bits are kept.
            systemUi |= 8192;
        } else {
            systemUi &= -8193;
        }
        window.getDecorView().setSystemUiVisibility(systemUi);
    }

    /**
     * Calls the window's setExtraFlags by reflection. The second argument is always the dark-mode
     * flag; the first is that flag when darkmode is true and 0 otherwise. Any exception, for
     * example from a missing class or method, is printed and gives false.
     */
    public static boolean setMiuiLightStatusBar(Window window, boolean darkmode) {
        boolean result = false;
        Class clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // For a static field, reflection ignores getInt's object argument, so passing the
            // Class object is harmless.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
            Object[] objArr = new Object[2];
            objArr[0] = darkmode ? Integer.valueOf(darkModeFlag) : 0;
            objArr[1] = Integer.valueOf(darkModeFlag);
            extraFlagField.invoke(window, objArr);
            result = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns a resource id, not a height, and 0 means the platform dimen was
        // not found. The fallback converts 24 dp with the system display metrics, for example to
        // 72 px at density 3.0.
        int height = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (height > 0) {
            return context.getResources().getDimensionPixelSize(height);
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, Resources.getSystem().getDisplayMetrics());
    }

    public static void applyDefaultStatusBarColor(Activity activity) {
        setStatusBarColorAlpha(activity, defaultColor, defaultAlpha);
    }

    public static void setStatusBarColorOpaque(Activity activity, int statusColor) {
        // An alpha factor of 1.0 keeps the color's own alpha, or gives 255 when that alpha is
        // zero.
        applyTranslucentStatusBar(activity.getWindow(), statusColor, 1.0f);
    }

    public static void setStatusBarColorAlpha(Activity activity, int statusColor, @FloatRange(from = 0.0d, to = 1.0d) float alpha) {
        applyTranslucentStatusBar(activity.getWindow(), statusColor, alpha);
    }

    public static void setWindowDefaultStatusBar(Window window) {
        applyTranslucentStatusBar(window, defaultColor, defaultAlpha);
    }

    public static void setWindowStatusBarColorOpaque(Window window, int statusColor) {
        applyTranslucentStatusBar(window, statusColor, 1.0f);
    }

    /**
     * Changes window flags, sets the blended color as the status bar color, then ORs two more bits
     * into the decor view's system UI visibility. Bits already set there, such as a dark-icon bit,
     * are kept.
     */
    public static void applyTranslucentStatusBar(Window window, int statusColor, @FloatRange(from = 0.0d, to = 1.0d) float alpha) {
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(blendColorAlpha(statusColor, alpha));
        int uiFlags = window.getDecorView().getSystemUiVisibility() | 1024 | 256;
        window.getDecorView().setSystemUiVisibility(uiFlags);
    }

    public static boolean isFlymeRom() {
        // Checks three build strings, and a match in any one of them counts as Flyme.
        return Build.FINGERPRINT.contains("Flyme_OS_4") || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4") || Pattern.compile("Flyme OS [4|5]", 2).matcher(Build.DISPLAY).find();
    }

    public static boolean isMiuiRom() {
        boolean result = false;
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method mtd = clz.getMethod("get", String.class);
            // Calls the hidden SystemProperties.get by reflection, strips every v or V, and parses
            // what is left, so "V12" becomes 12 and gives true. A missing class, a null value or a
            // non-numeric value throws inside the try and leaves false.
            String miuiVersion = (String) mtd.invoke(null, "ro.miui.ui.version.name");
            int version = Integer.parseInt(miuiVersion.replaceAll("[vV]", ""));
            if (version >= 6) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Scales the color's own alpha by the factor, treating a zero alpha as 255, and keeps the RGB
     * bits (mask 0xFFFFFF). For example, 0x80FF0000 at 0.5 gives 128 * 0.5 = 64, which is
     * 0x40FF0000. 0x00FF0000 at 0.5 gives (int) 127.5 = 127, which is 0x7FFF0000.
     */
    public static int blendColorAlpha(int color, @FloatRange(from = 0.0d, to = 1.0d) float alpha) {
        int alpha2 = color >>> 24;
        if (alpha2 == 0) {
            alpha2 = 255;
        }
        int blendAlpha = ((int) (alpha2 * alpha)) << 24;
        return blendAlpha | (16777215 & color);
    }

    /**
     * Not idempotent: each call adds the status bar height to a fixed height and to the top padding
     * again.
     */
    public static void addStatusBarHeight(Context context, View fitsSystemWindowsView) {
        ViewGroup.LayoutParams lp = fitsSystemWindowsView.getLayoutParams();
        // Only a fixed positive height grows. MATCH_PARENT and WRAP_CONTENT are negative and stay
        // as they are, while the padding grows in every case.
        if (lp.height > 0) {
            lp.height += getStatusBarHeight(context);
        }
        fitsSystemWindowsView.setPadding(fitsSystemWindowsView.getPaddingLeft(), fitsSystemWindowsView.getPaddingTop() + getStatusBarHeight(context), fitsSystemWindowsView.getPaddingRight(), fitsSystemWindowsView.getPaddingBottom());
    }

    public static void addStatusBarMargin(Context context, View fitsSystemWindowsView) {
        ViewGroup.LayoutParams lp = fitsSystemWindowsView.getLayoutParams();
        // Only params that support margins get the extra top margin. setLayoutParams runs in
        // either case to apply the change and request layout.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(context);
        }
        fitsSystemWindowsView.setLayoutParams(lp);
    }

    public static void addStatusBarPadding(Context context, View fitsSystemWindowsView) {
        fitsSystemWindowsView.setPadding(fitsSystemWindowsView.getPaddingLeft(), fitsSystemWindowsView.getPaddingTop() + getStatusBarHeight(context), fitsSystemWindowsView.getPaddingRight(), fitsSystemWindowsView.getPaddingBottom());
    }

    public static void addStatusBarHeightAndPadding(Context context, View fitsSystemWindowsView) {
        ViewGroup.LayoutParams lp = fitsSystemWindowsView.getLayoutParams();
        // Unlike addStatusBarHeight, this accepts a view without layout params and then only adds
        // padding.
        if (lp != null && lp.height > 0) {
            lp.height += getStatusBarHeight(context);
        }
        fitsSystemWindowsView.setPadding(fitsSystemWindowsView.getPaddingLeft(), fitsSystemWindowsView.getPaddingTop() + getStatusBarHeight(context), fitsSystemWindowsView.getPaddingRight(), fitsSystemWindowsView.getPaddingBottom());
    }

    /**
     * Reuses any descendant with id android.R.id.custom, so repeated calls recolor one view
     * instead of stacking new ones. A new full-width view as tall as the status bar is created
     * only when the blended color is nonzero. A fully transparent color therefore never adds a
     * view, but it still recolors an existing one.
     */
    public static void addStatusBarPlaceholder(ViewGroup rootView, int statusColor, @FloatRange(from = 0.0d, to = 1.0d) float alpha) {
        int blendColor = blendColorAlpha(statusColor, alpha);
        View statusBarPlaceHolder = rootView.findViewById(android.R.id.custom);
        if (statusBarPlaceHolder == null && blendColor != 0) {
            statusBarPlaceHolder = new View(rootView.getContext());
            statusBarPlaceHolder.setId(android.R.id.custom);
            rootView.addView(statusBarPlaceHolder, new ViewGroup.LayoutParams(-1, getStatusBarHeight(rootView.getContext())));
        }
        if (statusBarPlaceHolder != null) {
            statusBarPlaceHolder.setBackgroundColor(blendColor);
        }
    }
}
