/*
 * Stores the zj mode, and whether one has been chosen, in the qbank-setting preferences.
 */
package com.evdanix.qbank.utils;

import com.blankj.utilcode.util.SPUtils;

import org.jetbrains.annotations.NotNull;

public final class ZjModeSettings {

    @NotNull
    public static final ZjModeSettings INSTANCE = new ZjModeSettings();

    private ZjModeSettings() {
    }

    /**
     * Returns 2 until a mode is saved.
     */
    public static int getZjMode() {
        return SPUtils.getInstance("qbank-setting").getInt("zj_mode", 2);
    }

    /**
     * Saving a mode also marks it as selected, which lets callers tell a saved choice from the
     * default.
     */
    public static void setZjMode(int mode) {
        SPUtils.getInstance("qbank-setting").put("zj_mode", mode);
        setZjModeSelected(true);
    }

    public static boolean isZjModeSelected() {
        return SPUtils.getInstance("qbank-setting").getBoolean("zj_mode_selected", false);
    }

    public static void setZjModeSelected(boolean selected) {
        SPUtils.getInstance("qbank-setting").put("zj_mode_selected", selected);
    }
}
