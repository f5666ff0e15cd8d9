/*
 * Opens the customer chat from the question bank. It looks up the SKU info for QbankApiManager's
 * current SKU id and passes it to XNHelper.startChat, with the "QBANK_XN_SOURCE" extra as the
 * source.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.qbankbase.api.QbankApiManager;

import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.XNHelper;

public class TiKuReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        XNHelper.startChat(context,SkuHelper2.getSkuInfo(QbankApiManager.getSkuId()), intent.getStringExtra("QBANK_XN_SOURCE"));
    }
}
