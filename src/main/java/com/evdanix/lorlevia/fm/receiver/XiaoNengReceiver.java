/*
 * Opens a customer-service chat, with the channel chosen by LivingUtils.getDuiaChatType. For
 * XIAONENG it passes the "qq_number", "skuId", "margintop" and "bgurl" extras to
 * XiaoNengChat.setChatInfo and calls joinXiaoNeng. Otherwise it sets the info with a zero margin
 * and no background, then calls joinQQ with the same number.
 */
package com.evdanix.lorlevia.fm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.living_sdk.living.LivingUtils;
import com.mitenia.XiaoNengChat;

/**
 * 广播--客服
 */
public class XiaoNengReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to 0 when the broadcast carries no skuId.
        int skuId = intent.getIntExtra("skuId", 0);
        
        if(LivingUtils.getDuiaChatType(context).equals(LivingUtils.DUIA_CHAT_TYPE.XIAONENG)){
            String num = intent.getStringExtra("qq_number");
            String bgUrl = intent.getStringExtra("bgurl");
            XiaoNengChat.setChatInfo(num, 1, skuId, intent.getIntExtra("margintop", 0), bgUrl);
            LivingUtils.joinXiaoNeng(context);
        }else{
            String num = intent.getStringExtra("qq_number");
            XiaoNengChat.setChatInfo(num, 1, skuId, 0, null);
            LivingUtils.joinQQ(context, num);
        }
    }
}
