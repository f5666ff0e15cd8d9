package com.mitenia;

/**
 * The chat that a live or video screen asks for (lorlevia/fm/receiver/XiaoNengReceiver): the QQ or
 * service number, the chat kind, the exam (sku), the chat view's top margin and background picture.
 */
public class XiaoNengChat {
    public static String number;
    public static int type;
    public static int skuId;
    public static int marginTop;
    public static String backgroundUrl;

    public static void setChatInfo(String number, int type, int skuId, int marginTop, String backgroundUrl) {
        XiaoNengChat.number = number;
        XiaoNengChat.type = type;
        XiaoNengChat.skuId = skuId;
        XiaoNengChat.marginTop = marginTop;
        XiaoNengChat.backgroundUrl = backgroundUrl;
    }
}
