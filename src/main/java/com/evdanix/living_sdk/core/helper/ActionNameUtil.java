package com.evdanix.living_sdk.core.helper;

import android.content.Context;
import android.content.Intent;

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
}
