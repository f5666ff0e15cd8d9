/*
 * Strategy wrapper that chooses the concrete chat kit once, in the constructor, from a numeric kit
 * type. After that it forwards each ChatKitStragety call and its result unchanged to that kit.
 */
package com.evdanix.living_sdk.living.duiachat.model;

import android.text.Spanned;

import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.model.cctools.DWCCChatKit;
import com.evdanix.living_sdk.living.duiachat.model.genseetools.GenseeChatKit;
import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;

/**
 * function:聊天插件代理类，根据kit_type选择具体的聊天插件
 * 111：声网聊天，222：CC聊天
 */
public class ChatKitProxy implements ChatKitStragety {

    /**
     * The constructor assigns this exactly once, and it is never null afterwards because any
     * unknown type code throws.
     */
    private ChatKitStragety chatKit;


    /**
     * Type 111 builds a GenseeChatKit over playerKit.getPlayer(), and 222 builds a DWCCChatKit
     * over getDWLive(). Any other value, for example 0, throws IllegalArgumentException, so no
     * proxy exists without a kit. playerKit is dereferenced for both accepted types.
     */
    public ChatKitProxy(int kit_type,DuiaLivingKitProxy playerKit,DuiaChatListener chatLeistener) {
        if (kit_type == 111) {
            this.chatKit = new GenseeChatKit(playerKit.getPlayer(), chatLeistener);
        } else if (kit_type == 222) {
            this.chatKit = new DWCCChatKit(playerKit.getDWLive(),chatLeistener);
        } else {
            throw new IllegalArgumentException("DuiaException,ChatKit is null,请检查kit_type");
        }
    }

    @Override
    public void init() {
        chatKit.init();
    }

    @Override
    public String getUserName() {
        return chatKit.getUserName();
    }

    @Override
    public boolean sendMessage(final LivingInfoBean livingInfoBean,DuiaChatMessage messageBean) {
        return chatKit.sendMessage(livingInfoBean,messageBean);
    }

    @Override
    public Spanned transRichText(String htmlStr) {
        return chatKit.transRichText(htmlStr);
    }
}
