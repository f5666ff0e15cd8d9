package com.evdanix.lorlevia.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order through the Alipay client: builds the order text from seller, partner, subject, body, price
 * and trade number, runs the pay task off the main thread and hands the result string to the handler
 * (msg.what 1, msg.obj the result).
 */
public class AlipayPayment {
    public static final int SDK_PAY_FLAG = 1;

    public AlipayPayment(final Activity activity, final Handler handler, String seller, String partner,
                         String subject, String body, String price, String tradeNo) {
        final String orderInfo = "partner=\"" + partner + "\"&seller_id=\"" + seller + "\"&out_trade_no=\""
                + tradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price + "\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
