/*
 * Adapts a DWLive session to ChatKitStragety. Outgoing text is wrapped by ChatKitTools.onSendText
 * and posted as public chat, and incoming HTML is turned into a Spanned. The user name comes from
 * app-wide shared preferences, not from the live session. init does nothing, and sending does not
 * notify the stored listener, so this kit gives no local echo of its own.
 */
package com.evdanix.living_sdk.living.duiachat.model.cctools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spanned;

import com.bokecc.sdk.mobile.live.DWLive;
import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitStragety;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;

import duia.lorlevia.core.helper.AppContextHelper;

public class DWCCChatKit implements ChatKitStragety {
    DWLive dwLive;
    DuiaChatListener chatListener;
    public DWCCChatKit(DWLive dwLive, DuiaChatListener listener){
        this.dwLive = dwLive;
        this.chatListener = listener;
    }
    @Override
    public void init() {
    }

    @Override
    public String getUserName() {
        SharedPreferences sp = AppContextHelper.getApplication().getSharedPreferences("NAME_SHARED",Context.MODE_PRIVATE);
        // Returns an empty string when no "name" entry has been saved.
        return sp.getString("name","");
    }

    @Override
    public boolean sendMessage(LivingInfoBean livingInfo,DuiaChatMessage msg) {
        String strSend = msg.getStr_text();
        String msgSend = ChatKitTools.onSendText(livingInfo,strSend);
        // The outcome of the SDK call is not checked.
        dwLive.sendPublicChatMsg(msgSend);
        // Returns true whether or not the send reached the room.
        return true;
    }

    @Override
    public Spanned transRichText(String htmlStr) {
        // Denoising runs first, so face codes are parsed from the cleaned text.
        return ChatKitTools.parseFaceMsg(ChatKitTools.strToDenoise(htmlStr));
    }
}
