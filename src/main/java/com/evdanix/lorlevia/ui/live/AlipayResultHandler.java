/*
 * Acts only on messages tagged SDK_PAY_FLAG, whose obj is the payment client's raw result string,
 * parsed here by AlipayResult.
 */
package com.evdanix.lorlevia.ui.live;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evdanix.lorlevia.pay.alipay.AlipayPayment;

import pay.clientZfb.AlipayResult;

/** The Alipay client's result: 9000 is paid and closes the pay screen, anything else is told as failed. */
class AlipayResultHandler extends Handler {
    private final GoodsPayActivity activity;

    AlipayResultHandler(GoodsPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != AlipayPayment.SDK_PAY_FLAG) {
            return;
        }
        String status = new AlipayResult((String) msg.obj).resultStatus;
        // Only the exact status 9000 counts as paid; TextUtils.equals treats a null status as
        // unequal, so it is reported as failed.
        if (TextUtils.equals(status, "9000")) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
