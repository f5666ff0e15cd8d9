package com.evdanix.cyleria.hepler;

import androidx.annotation.ColorRes;

import com.evdanix.cyleria.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class ImmersionBarHelper {


    /**
     * Dark status bar icons, with the given color for both the status and navigation bars, and the
     * bars kept visible.
     */
    public static void setClassTabTipStatusBar(ImmersionBar immersionBar, @ColorRes int color) {
        if (immersionBar != null) {
            // V0 applies the built settings. Without it none of the preceding calls take effect.
            immersionBar.U(true)
                    .v2(color)
                    .m1(color)
                    .T0(BarHide.FLAG_SHOW_BAR)
                    .V0();
        }
    }

    public static void setTabFragmentStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            immersionBar.U(true)
                    .v2(R.color.white)
                    .T0(BarHide.FLAG_SHOW_BAR)
                    .V0();
        }
    }

    /**
     * Light icons with the status bar hidden. showStatusBar brings it back.
     */
    public static void hidenStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            immersionBar.U(false)
                    .T0(BarHide.FLAG_HIDE_STATUS_BAR)
                    .V0();
        }
    }

    /**
     * 显示状态栏
     */
    public static void showStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            immersionBar.U(false)
                    .a3()
                    .T0(BarHide.FLAG_SHOW_BAR)
                  .V0();
        }
    }

    /**
     * 设置我的页面状态栏
     */
    public static void setMeTabFragmentStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            immersionBar.U(false)
                    .a3()
                    .V0();
        }
    }
}
