package com.evdanix.cyleria.hepler;

import android.content.Context;

/**
 * Instalment payment of a class: a class whose next instalment is due opens the payment page of its
 * order (the class list's "pay the next term" item).
 */
public class PayInstalmentHelper {

    public static void jumpToPaymentOrder(Context context, String orderId) {
        UrlHostHelper.jumpToOrderPay(context, "instalment", orderId);
    }
}
