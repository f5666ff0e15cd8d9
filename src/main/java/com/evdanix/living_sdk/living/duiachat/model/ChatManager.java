/*
 * Process-wide singleton that records which player kit and chat version are in use. init loads the
 * emoji resources, stores the player proxy and its kit type, and destroy frees the resources and
 * drops the proxy. ChatKitTools.convertToSendRichText and getEmojiMap read the kit type and
 * version to choose how emoji are handled. Until init runs, the type is 0 and the version is null,
 * so both take the non-classic branch.
 */
package com.evdanix.living_sdk.living.duiachat.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;

import com.evdanix.living_sdk.core.helper.DuiaLogger;

import java.util.Map;

/**
 * function:init 是聊天组件业务调用的第一步
 */

public class ChatManager {
    private DuiaLivingKitProxy kitProxy;

    /**
     * Stays 0 until init copies the proxy's type.
     */
    private int kit_type = 0;

    private String chat_version;

    private ChatManager() {

    }

    /**
     * 单例
     *
     * @return
     */
    public static ChatManager get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Lazy-holder idiom: the JVM creates INSTANCE on the first get(), and class initialisation
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        public static final ChatManager INSTANCE = new ChatManager();
    }

    public void init(Context context,DuiaPlayerInterface.DuiaPlayingInterface playerKit) {
        chat_version = LivingUtils.getDuiaChatVersion(context);
        DuiaLogger.log("-------"+ chat_version);
        ChatKitTools.initResouse(context);
        // Only a DuiaLivingKitProxy is accepted. Any other player, null included, throws, but only
        // after the version has been read and the resources loaded.
        if (playerKit instanceof DuiaLivingKitProxy) {
            this.kitProxy = (DuiaLivingKitProxy) playerKit;
            this.kit_type = kitProxy.getKit_type();
        } else {
            throw new IllegalArgumentException("ChatManager init() playKit 类型异常");
        }
    }
    public void destroy() {
        //内存清理
        ChatKitTools.destroy();
        // kit_type and chat_version keep their values after this.
        this.kitProxy = null;
    }

    public DuiaLivingKitProxy getKitProxy() {
        return kitProxy;
    }

    public int getKit_type() {
        return kit_type;
    }

    public String getChat_version() {
        return chat_version;
    }

    public  Map<String, Drawable> getEmojiMap() {
        Map<String, Drawable> resMap = null;
        // Only kit type 111 with version v_old (compared without case) uses the separate Gensee
        // emoji set.
        if (kit_type == 111 && "v_old".equalsIgnoreCase(chat_version)) {
            //声网的经典版，换肤只有【】多端和原生的rich
            resMap = ChatKitTools.getDuiaGenseeEMap();
        } else {
            //其余平台均【】的多端和原生rich一致
            resMap = ChatKitTools.getDuiaEMap();
        }
        return resMap;
    }
}
