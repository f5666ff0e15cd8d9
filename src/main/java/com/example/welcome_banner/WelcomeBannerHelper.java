package com.example.welcome_banner;

import android.content.Context;

/**
 * The welcome (splash) banner of the older home: told the exam and VIP state it is for, and to reload after an
 * exam change. The start screen asks for its poster itself each time the app starts (PosterSplashFragment through
 * PosterManager, by the stored exam and the user's VIP state) and keeps none between starts, so nothing is held or
 * fetched here.
 */
public class WelcomeBannerHelper {

    public static void setSkuId(Context context, int skuId) {
    }

    public static void setVip(Context context, boolean vip) {
    }

    public static void refresh(Context context) {
    }
}
