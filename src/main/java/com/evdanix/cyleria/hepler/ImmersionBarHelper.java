/*
 * Static presets that configure a passed-in ImmersionBar for particular screens and apply it with
 * init; each does nothing when given null.
 */
package com.evdanix.cyleria.hepler;

import androidx.annotation.ColorRes;

import com.evdanix.cyleria.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class ImmersionBarHelper {


    /**
     * Status and navigation bars both take the colour resource, content fits system windows and
     * bars stay visible.
     */
    public static void setClassTabTipStatusBar(ImmersionBar immersionBar, @ColorRes int color) {
        if (immersionBar != null) {
            // init applies the built settings. Without it none of the preceding calls take effect.
            immersionBar.fitsSystemWindows(true)
                    .statusBarColor(color)
                    .navigationBarColor(color)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();
        }
    }

    /**
     * Like the tab tip preset, but with a white status bar and the navigation bar colour left
     * unset.
     */
    public static void setTabFragmentStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            immersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();
        }
    }

    /**
     * Hides the status bar and lets content draw under its area.
     */
    public static void hidenStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            immersionBar.fitsSystemWindows(false)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
        }
    }

    /**
     * 显示状态栏
     */
    public static void showStatusBar(ImmersionBar immersionBar) {
        // Shows the status bar again, transparent, over content that does not fit system windows.
        if (immersionBar != null) {
            immersionBar.fitsSystemWindows(false)
                    .transparentStatusBar()
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                  .init();
        }
    }

    /**
     * 设置我的页面状态栏
     */
    public static void setMeTabFragmentStatusBar(ImmersionBar immersionBar) {
        // Transparent status bar without setting bar visibility.
        if (immersionBar != null) {
            immersionBar.fitsSystemWindows(false)
                    .transparentStatusBar()
                    .init();
        }
    }
}
