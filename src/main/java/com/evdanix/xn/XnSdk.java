/*
 * Configures the chat module through a fluent builder and then starts it. Most setters write
 * straight to preferences through PrefsHelper or forward to the XnManager singleton, so they take
 * effect at once, while appKey, appSecret, channel and meiqiaKey wait on the builder until start.
 * start initializes statistics from the stored environment, app type and debug flag, saves Meiqia
 * app info when a key was given, and then runs XnManager.init, which logs in. UserInfoSetter
 * stores a user's identity in preferences without logging in.
 */
package com.evdanix.xn;

import android.content.Context;
import android.text.TextUtils;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.evdanix.xntongji.XnTongjiConstants;
import com.evdanix.xntongji.XnTongjiUtils;

/**
 * 小能客服
 */

public class XnSdk {

    /**
     * runAction invokes it synchronously at its position in the builder chain.
     */
    public interface ActionCallback {
        void run();
    }

    public static XnSdkBuilder builder(Context context) {
        return new XnSdkBuilder(context);
    }

    public static class XnSdkBuilder {
        private Context context;
        private String appKey;
        private String appSecret;
        private String meiqiaKey;
        private String channel;

        /**
         * The context is used by every preference write the setters make.
         */
        public XnSdkBuilder(Context context) {
            this.context = context;
        }

        /**
         * 设置小能参数
         * @param appKey 小能提供的appKey
         * @return XnSdkBuilder
         */
        public XnSdkBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }
        public XnSdkBuilder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        /**
         * 设置应用环境
         * @param versionCode 3为test环境，2为rd环境，其余为正式环境
         * @return XnSdkBuilder
         */
        public XnSdkBuilder setAppEnv(int versionCode) {
            // Both the static constant and the "appEnv" preference are set. XnManager's URL
            // building reads the static, while start passes the preference to statistics, which
            // defaults to -1 if never set.
            XnTongjiConstants.versionCode=versionCode;
            PrefsHelper.putInt(context, "appEnv", versionCode);
            return this;
        }

        /**
         * 设置AppName
         * @param appName 应用名
         * @return XnSdkBuilder
         */
        public XnSdkBuilder setAppName(String appName) {
            PrefsHelper.putString(context, "appName", appName);
            return this;
        }
        /**
         * 设置AppType
         * @param apptype 应用类型
         * @return XnSdkBuilder
         */
        public XnSdkBuilder setAppType(int apptype) {
            PrefsHelper.putInt(context, "appType", apptype);
            return this;
        }

        @Deprecated
        public XnSdkBuilder setVersion(int version) {
            PrefsHelper.putInt(context, "version", version);
            return this;
        }

        /**
         * 设置bbt按钮是否显示
         */
        public XnSdkBuilder setBbtVisible(boolean isVisible) {
            XnManager.getInstance().setBbtVisible(context, isVisible);
            return this;
        }

        /**
         * 设置横幅图片是否显示
         */
        public XnSdkBuilder setBarOverImgVisible(boolean isVisible) {
            XnManager.getInstance().setBarOverImgVisible(context, isVisible);
            return this;
        }

        /**
         * 设置渠道
         */
        public XnSdkBuilder setChannel(String channel) {
            // Held only on the builder and passed to XnTongjiUtils.init in start.
            this.channel = channel;
            return this;
        }

        /**
         * 设置组名
         */
        public XnSdkBuilder setGroupName(String groupName) {
            // Writes the same "groupName" key as XnManager.setGroupName, which startConsult reads.
            PrefsHelper.putString(context, "groupName", groupName);
            return this;
        }

        /**
         * 设置背景图片的地址
         */
        public XnSdkBuilder setBgUrl(String url) {
            XnManager.getInstance().setBgUrl(context, url);
            return this;
        }

        /**
         * 设置上边距
         */
        public XnSdkBuilder setMarginTop(int marginTop) {
            XnManager.getInstance().setMarginTop(context, marginTop);
            return this;
        }

        /**
         * 设置是否为调试模式
         */
        public XnSdkBuilder setDebug(boolean debug) {
            PrefsHelper.putBoolean(context, "isDebug", debug);
            return this;
        }

        /**
         * 设置美洽的key
         * @param meiqiaKey 美洽key
         * @return XnSdkBuilder
         */
        public XnSdkBuilder setMeiqiaKey(String meiqiaKey) {
            // Kept on the builder so start can test it, and also persisted because XnManager
            // checks the "meiqiakey" preference for logout and Meiqia chat.
            this.meiqiaKey = meiqiaKey;
            PrefsHelper.putString(context, "meiqiakey", meiqiaKey);
            return this;
        }

        public XnSdkBuilder setSdkListener(XNSDKListener listener) {
            // The listener goes onto the Ntalker singleton at call time, not at start.
            Ntalker.getInstance().setSDKListener(listener);
            return this;
        }

        public XnSdkBuilder setChatActivityType(int type) {
            // Must come before start so that XnManager.init picks the matching notification-click
            // activity.
            XnManager.getInstance().setActivityType(type);
            return this;
        }

        public XnSdkBuilder setSettingId(String settingId) {
            PrefsHelper.putString(context, "settingId", settingId);
            return this;
        }

        /**
         * 设置关联SKUId的id
         * @param skuId skuId
         * @return XnSdkBuilder
         */
        public XnSdkBuilder setSkuId(int skuId) {
            PrefsHelper.putInt(context, "skuId", skuId);
            return this;
        }

        public XnSdkBuilder setWxUrl(String source) {
            // Sets XnManager's static source, which startConsult saves under "source". It does not
            // touch the "wxUrl" preference.
            XnManager.getInstance().setSource(source);
            return this;
        }

        /**
         * 执行回调
         * @param cb 具体业务
         * @return XnSdkBuilder
         */
        public XnSdkBuilder runAction(ActionCallback cb) {
            // Runs immediately, so cb must not be null.
            cb.run();
            return this;
        }

        /**
         * Environment, app type and debug are read back from preferences here, so their setters
         * must come earlier in the chain. Statistics are set up first and XnManager.init, which
         * logs in, runs last.
         */
        public void start() {
            // 初始化统计
            XnTongjiUtils.init(context, PrefsHelper.getInt(context, "appEnv", -1), PrefsHelper.getInt(context, "appType", -1), channel, PrefsHelper.getBoolean(context, "isDebug", true));
            // 配置了美洽key时保存应用信息
            if (!TextUtils.isEmpty(meiqiaKey)) {
                // The app type is passed as text, so an unset value becomes "-1".
                MeiqiaHelper.saveAppInfo(context, String.valueOf(PrefsHelper.getInt(context, "appType", -1)), PrefsHelper.getString(context, "appName", ""), meiqiaKey);
            }

            XnManager.getInstance().init(context, appKey, appSecret);
        }
    }

    public static class UserInfoSetter {
        /**
         * Writes the keys login2 writes plus "devid", but does not call Ntalker login. The next
         * init logs in with the stored userId, or reuses "devid" when that id is "-1" or empty.
         */
        public UserInfoSetter(Context context, String username, String deviceId, String mobile, String wechat) {
            // 保存用户名、手机号、微信账号和设备id
            PrefsHelper.putString(context, "userId", username);
            PrefsHelper.putString(context, "mobile", mobile);
            PrefsHelper.putString(context, "wx", wechat);
            PrefsHelper.saveDevId(context, "devid", deviceId);
        }
    }
}
