/*
 * Holds process-wide chat setup behind a lazily created singleton: init reads the chat version and
 * login type, loads chat resources through ChatKitTools, and keeps the player kit proxy together
 * with its action configuration. Other chat classes read these values back through the getters, so
 * init must run first; until then the strings are null and the config is zero. destroy releases
 * the resources and drops the proxy but keeps the version, login type and config.
 */
package com.evdanix.living_sdk.living.duiachat.living.model;

import com.evdanix.living_sdk.living.duiachat.model.ChatKitTools;

import android.content.Context;
import android.graphics.drawable.Drawable;

import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.living_sdk.core.helper.DuiaLogger;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import duia.living.sdk.core.helper.common.LivingUtils;

import java.util.Map;

public class ChatManager {
    private String cc_login_type;
    private String chat_version;

    /**
     * kit_actionConfig 状态
     */
    private int kit_actionConfig = 0;

    private DuiaLivingKitProxy kitProxy;


    /*************************
     * 获得baseplaykit实例
     *****************************/
    public DuiaLivingKitProxy getKitProxy() {
        return this.kitProxy;
    }


    public int getKit_ActionConfig() {
        return kit_actionConfig;
    }

    public String getChat_version() {
        return chat_version;
    }

    public String getCc_login_type() {
        return cc_login_type;
    }

    /******************
     *
     * 单例
     **************/
    private ChatManager() {

    }

    public static ChatManager get() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * The holder class loads on the first get() call, so the instance is built lazily, and class
     * initialization guarantees a single instance without locking.
     */
    private static class SingletonHolder {
        public static final ChatManager INSTANCE = new ChatManager();
    }

    /*****************
     * 所有的初始化都在这里
     *******************/
    public void init(Context con, DuiaPlayerInterface.DuiaPlayingInterface kitProxy_) {

        chat_version = LivingUtils.getDuiaChatVersion(con);
        cc_login_type = LivingUtils.getCCLoginType(con);
        DuiaLogger.log("-------" + chat_version);

        ChatKitTools.initResouse(con);

        // Only a DuiaLivingKitProxy is accepted; any other player type, or null, leaves the
        // earlier proxy and config in place and shows an error toast.
        if (kitProxy_ instanceof DuiaLivingKitProxy) {

            this.kitProxy = (DuiaLivingKitProxy) kitProxy_;
            // 初始化 状态
            kit_actionConfig = kitProxy.getKit_ActionConfig();

        } else {
            DuiaLogger.TagLogger.log("DUIA_ChatManager", "ChatManager init() playKit 类型异常");
            ToastUtil.show("异常！请稍后重新进入");
        }

    }

    /*****************
     * 销毁
     *******************/
    public void destroy() {

        ChatKitTools.destroy();
        kitProxy = null;

    }

    public Map<String, Drawable> getEmojiMap() {
        // The older emoji set is chosen only when action 32 is in the config and the chat version
        // equals "v_old" ignoring case; for example, "V_OLD" without action 32 still gets the
        // default set.
        if (LivingVodHelper.containAction(kit_actionConfig, 32)
                && "v_old".equalsIgnoreCase(chat_version)) {
            return ChatKitTools.getDuiaGenseeEMap();
        } else {
            return ChatKitTools.getDuiaEMap();
        }
    }
}
