package com.evdanix.cyleria.hepler;

import android.content.Context;

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.XNHelper;

import listener.HomeSectionListener;

/**
 * The class screens' and the feedback's customer service: opens the app's online consult for the
 * exam (skuId; -1 or an unknown id opens it without an exam), from the place named by type and
 * source. The screen's loading dialog is shown while it opens.
 */
public class SobotHelper {

    public static void serviceByNet(Context context, int type, long skuId, HomeSectionListener callback, String source) {
        if (callback != null) {
            callback.showShareLoading();
        }
        try {
            SingleSkuEntity sku = skuId > 0 ? SkuHelper.findSku(skuId) : null;
            String position = type + (source == null ? "" : "_" + source);
            XNHelper.startXN(context, sku, position);
        } finally {
            if (callback != null) {
                callback.hideShareLoading();
            }
        }
    }
}
