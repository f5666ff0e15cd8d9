/*
 * Keeps a one-time allowance for a login jump: gotoLogin arms it and opens the login screen, and a
 * later consumeAllowance call reports whether the user is now logged in after an armed jump. The
 * flag is static and shared by every caller, and each consume call clears it, so only the first
 * check after an arm can return true.
 */
package com.evdanix.duiavideomodule.utils;

import com.evdanix.duiavideomiddle.utils.EnvConfig;
import com.evdanix.tool_core.helper.SchemeHelper;

import app.facade.UserInfoHelper;

import org.jetbrains.annotations.NotNull;

/*
    只允许一次登陆跳转
 */
public final class LoginJumper {

    @NotNull
    public static final LoginJumper INSTANCE = new LoginJumper();

    /**
     * Set by allowOnce and cleared by every consumeAllowance call.
     */
    private static boolean allowed;

    private final void clearAllowance() {
        allowed = false;
    }


    public final void allowOnce() {
        allowed = true;
        // Records jump type 1 in the shared config along with arming the flag.
        EnvConfig.getInstance().setJumpType(1);
    }

    public final boolean consumeAllowance() {
        // True only when the jump was armed and the user is logged in. The flag is cleared either
        // way, so a check made before login finishes uses up the allowance.
        final boolean result = allowed && UserInfoHelper.isLogin2();
        clearAllowance();
        return result;
    }

    /** The video pages' login jump: arms the one-time allowance, then opens the login screen (scheme 61591). */
    public static void gotoLogin() {
        INSTANCE.allowOnce();
        SchemeHelper.startScheme(61591, null);
    }

    private LoginJumper() {
    }

}
