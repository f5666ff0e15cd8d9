package com.evdanix.living_sdk.core.helper;

import android.content.Context;
import android.content.Intent;

import com.evdanix.tool_core.helper.AppContext;

/**
 * The live rooms' consult buttons: the room asks its host app to open the consult (the host's
 * receiver of "duia.living.outside.JUMP_CONSULTATION" opens the online consult for the sku), telling
 * where in the room it was asked from.
 */
public class ActionNameUtil {

    public static void openConsult(Context context, int skuId, String title, String location) {
        Intent intent = new Intent("duia.living.outside.JUMP_CONSULTATION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("skuId", skuId);
        intent.putExtra("title", title);
        intent.putExtra("location", location);
        context.sendBroadcast(intent);
    }

    /** An action name of this app: its package name followed by the given suffix. */
    public static String buildAction(String suffix) {
        return AppContext.getApplication().getPackageName() + suffix;
    }
}
