/*
 * Opens the customer chat for the SKU in the "skuId" extra, which is 0 when absent, and uses the
 * "str_tongji" extra as the source label.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.XNHelper;

public class XNStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int sku = intent.getIntExtra("skuId", 0);
        String source = intent.getStringExtra("str_tongji");
        // A null or empty source falls back to the fixed default label.
        if (TextUtils.isEmpty(source)) {
            source = "咨询";
        }

        // SkuHelper2 is initialized before getSkuInfo reads the SKU info from it.
        SkuHelper2.init();
        XNHelper.startChat(context, SkuHelper2.getSkuInfo(sku), source);
    }
}
