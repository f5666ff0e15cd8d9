package com.example.welcome_banner;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.utils.PosterManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The welcome (splash) banner of the older home: the exam and VIP state it is chosen for, and its
 * reload after an exam change, through the splash poster the current start screen shows
 * (PosterManager). The last banner found is remembered by its image address.
 */
public class WelcomeBannerHelper {
    private static final String PREFS = "welcome_banner";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setSkuId(Context context, int skuId) {
        prefs(context).edit().putInt("skuId", skuId).apply();
    }

    public static void setVip(Context context, boolean vip) {
        prefs(context).edit().putBoolean("vip", vip).apply();
    }

    /** Asks for the splash banner of the exam now chosen and keeps its image address (empty when there is none). */
    public static void refresh(final Context context) {
        PosterManager.loadSplashPoster(context, new Function1<PosterBean, Unit>() {
            @Override
            public Unit invoke(PosterBean posterBean) {
                prefs(context).edit().putString("imgUrl", posterBean == null ? "" : posterBean.getImgUrl()).apply();
                return Unit.INSTANCE;
            }
        });
    }
}
