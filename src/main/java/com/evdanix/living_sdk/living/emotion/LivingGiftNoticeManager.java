package com.evdanix.living_sdk.living.emotion;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts sent in the live chat: a gift message is not shown as chat but kept here as a notice
 * (who sent which gift, with the sender's picture), the latest last.
 */
public class LivingGiftNoticeManager {

    private static final int KEPT = 50;
    private static final List<NoticeGift> notices = new ArrayList<>();

    public static synchronized void produceGift(NoticeGift gift) {
        notices.add(gift);
        if (notices.size() > KEPT) {
            notices.remove(0);
        }
    }

    public static class NoticeGift {
        public final String id;
        public final String sendName;
        public final String headImg;
        public final String gift;

        public NoticeGift(String id, String sendName, String headImg, String gift) {
            this.id = id;
            this.sendName = sendName;
            this.headImg = headImg;
            this.gift = gift;
        }
    }
}
