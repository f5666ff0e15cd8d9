package com.evdanix.lorlevia.pay.wxpay;

import com.evdanix.lorlevia.entity.business.openLive.OrderForGoods;
import com.evdanix.lorlevia.entity.business.openLive.userFavorable;

/** What a WeChat payment was for, kept until its result comes back outside the pay screen. */
public class PayCache {
    public static userFavorable favorable;
    public static OrderForGoods order;
    public static String formattedPrice;
    public static String coverUrl;
}
