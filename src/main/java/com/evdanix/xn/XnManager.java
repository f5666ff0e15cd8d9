/*
 * Runs the customer-service chat module as a lazily created singleton that keeps most settings in
 * preferences through PrefsHelper. init starts the Ntalker SDK once, settles on a user id (the
 * stored one, or a generated device id that is persisted) and logs in through login2, while
 * logout2 resets the stored identity to "-1". A consult runs saveConsultParams, which writes
 * scene, position and time, then startConsult, which picks Meiqia chat, a WebView at the stored
 * wxUrl, or Ntalker's chat activity from the online-config xnType. The wxUrl preference is written
 * by buildWxUrl (through openWebConsult or openItemWebConsult) or by setWxUrl, and only
 * startConsult reads it.
 */
package com.evdanix.xn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import cn.xiaoneng.chatcore.GlobalParam;
import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.xpush.XPush;

import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.xntongji.XnTongjiCall;
import com.evdanix.xntongji.XnTongjiConstants;
import com.evdanix.xntongji.XnTongjiUtils;
import com.mitenia.xnchatui.R;

/**
 * 客服管理：初始化SDK、登录登出、打开咨询窗口
 */
public class XnManager {

    private static XnManager instance;
    public static final int STYLE_FULL = 0;
    public static final int STYLE_HALF = 1;

    public static final String KEY_SCENE = "scene";
    public static final String KEY_POSITION = "position";
    public static final String KEY_TIME = "time";

    public static final String ACTION_ECONSULT = "econsult";
    public static final String TAG = "XnTongJi";

    /**
     * Static, so it keeps its value after release(). A value of 0 (STYLE_FULL) selects
     * XNFullActivity and any other value selects XNActivity, both for push-notification clicks in
     * init and for the chat screen in startConsult.
     */
    private static int activityType;
    /**
     * Set through setSource, which XnSdkBuilder.setWxUrl calls. startConsult copies it into the
     * "source" preference each time it runs, and it stays null until set.
     */
    private static String source;

    // 震动提示
    private long[] vibratePattern = new long[]{100, 200, 100, 200};

    // 单实例唯一
    public static XnManager getInstance() {
        // After release() clears the field, the next call here creates a fresh instance.
        if (instance == null) {
            instance = new XnManager();
        }
        return instance;
    }

    // 释放资源
    public void release() {
        // Only later getInstance calls see the cleared reference. The static activityType and
        // source keep their values.
        instance = null;
        Ntalker.getInstance().destroy();
    }

    /**
     * 初始化SDK
     *
     * @param context
     * @param appKey
     * @param appSecret
     */
    public void init(Context context, String appKey, String appSecret) {
        // Empty or null credentials fall back to placeholder strings, so initSDK always receives
        // non-empty values.
        if (TextUtils.isEmpty(appKey)) {
            appKey = "YOUR_XN_SITE_ID";
        }

        if (TextUtils.isEmpty(appSecret)) {
            appSecret = "YOUR_XN_SDK_KEY";
        }

        // The SDK is skipped when GlobalParam reports it already initialized. Any exception from
        // initSDK or the notification setup is printed and swallowed, and the login below still
        // runs.
        if (!GlobalParam.getInstance()._initSDK) {
            try {
                Ntalker.getInstance().initSDK(context, appKey, appSecret);
                // The activity is chosen from activityType as it stands now, so
                // setChatActivityType has to come before XnSdkBuilder.start for push clicks to
                // open the matching screen.
                XPush.setNotificationClickToActivity(context, XnManager.activityType == 0 ? XNFullActivity.class : XNActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String username = getUserId(context);
        String deviceId = "";
        // A missing user id, including the "-1" sentinel that getUserId defaults to and logout2
        // writes, means an anonymous user. That user gets a device id, generated once and cached
        // under "devid", so later anonymous inits reuse it. On both branches username and deviceId
        // end up equal.
        if (TextUtils.isEmpty(username) || "-1".equals(username)) {
            if (TextUtils.isEmpty(PrefsHelper.getDevId(context, "devid", ""))) {
                username = AppUtils.generateDeviceId(context, 2);
                PrefsHelper.saveDevId(context, "devid", username);
            } else {
                username = PrefsHelper.getDevId(context, "devid", "");
            }
            deviceId = username;
        } else {
            deviceId = username;
        }
        // login2 stores username as "userId", so after an anonymous init the next init takes the
        // else branch with the same device id.
        login2(context, username, deviceId, getMobile(context), getWx(context));
    }

    //获取该用户的手机号
    private String getMobile(Context context) {
        // "-1" is the same not-set sentinel that logout2 writes and that init tests for the user
        // id.
        return PrefsHelper.getString(context, "mobile", "-1");
    }

    //获取该用户的用户名
    private String getUserId(Context context) {
        return PrefsHelper.getString(context, "userId", "-1");
    }

    //获取该用户的微信账号
    private String getWx(Context context) {
        return PrefsHelper.getString(context, "wx", "-1");
    }

    // 以用户id（无则用美洽的默认id）加skuId作为美洽客户标识
    private void updateMeiqiaClientInfo(Context context) {
        String mobile = PrefsHelper.getString(context, "mobile", "");
        String wx = PrefsHelper.getString(context, "wx", "");
        String userId = PrefsHelper.getString(context, "userId", "-1");
        // The client id is the user id, or MeiqiaHelper's own client id when the user id is "-1"
        // or empty, with skuId appended as text. For example, userId "1024" and skuId 3 give
        // "10243". Mobile and wx default to "" here rather than "-1".
        MeiqiaHelper.setClientInfo(context, (userId.equals("-1") || TextUtils.isEmpty(userId) ? MeiqiaHelper.getClientId(context) : userId) + PrefsHelper.getInt(context, "skuId", 1), mobile,
                wx);
    }

    /**
     * SDK登陆小能账号
     * 用户名，用户设备ID，手机号码，微信账号
     *
     * @param context
     * @param username
     * @param deviceId
     * @param mobile
     * @param wechat
     */
    public void login2(Context context, String username, String deviceId, String mobile, String wechat) {
        // Identity is persisted before the SDK login, so buildWxUrl, startConsult and the next
        // init read the new user from these keys.
        PrefsHelper.putString(context, "userId", username);
        PrefsHelper.putString(context, "mobile", mobile);
        PrefsHelper.putString(context, "wx", wechat);
        Ntalker.getInstance().login(username, deviceId, 0);
    }

    /**
     * SDK退出账号
     * @param context
     */
    public void logout2(Context context) {
        // Writing the getters' "-1" sentinel makes the next init treat the user as anonymous and
        // reuse the cached device id.
        PrefsHelper.putString(context, "userId", "-1");
        PrefsHelper.putString(context, "mobile", "-1");
        PrefsHelper.putString(context, "wx", "-1");
        Ntalker.getInstance().logout();
        // The Meiqia chat is cleared and its session reset only when a Meiqia key was stored
        // through XnSdkBuilder.setMeiqiaKey.
        if (!TextUtils.isEmpty(PrefsHelper.getString(context, "meiqiakey", ""))) {
            MeiqiaHelper.clearChat(context);
            MeiqiaHelper.resetSession(context, "");
        }
    }

    public void setBbtVisible(Context context, boolean isVisible) {
        PrefsHelper.putBoolean(context, "bbtvisible", isVisible);
    }

    public void setBarOverImgVisible(Context context, boolean isVisible) {
        PrefsHelper.putBoolean(context, "baroverimgvisible", isVisible);
    }

    public void setActivityType(int type) {
        XnManager.activityType = type;
    }

    /**
     * 设置组名
     *
     * @param context
     * @param groupName
     */
    public void setGroupName(Context context, String groupName) {
        // Read back in startConsult as the Ntalker group name, with "" when never set.
        PrefsHelper.putString(context, "groupName", groupName);
    }

    /**
     * 设置背景图片的地址
     *
     * @param context
     * @param url
     */
    public void setBgUrl(Context context, String url) {
        PrefsHelper.putString(context, "bgurl", url);
    }

    /**
     * 设置上边距
     *
     * @param context
     * @param marginTop
     */
    public void setMarginTop(Context context, int marginTop) {
        PrefsHelper.putInt(context, "margintop", marginTop);
    }

    /**
     * Read back in startConsult as the Ntalker setting id, with "" when never set.
     */
    public void setSettingId(Context context, String settingId) {
        PrefsHelper.putString(context, "settingId", settingId);
    }

    /**
     * skuId feeds buildWxUrl, the consultation statistics call and the Meiqia client id, each
     * defaulting to 1 when unset. saveConsultParams overwrites it when given a positive type.
     */
    public void setSkuId(Context context, int skuId) {
        PrefsHelper.putInt(context, "skuId", skuId);
    }

    public void setSource(String source) {
        XnManager.source = source;
    }

    /**
     * 保存在线客服网页地址
     * @param context
     * @param source 网页地址
     */
    public void setWxUrl(Context context, String source) {
        // buildWxUrl writes the same key, so whichever of the two runs last decides the page
        // startConsult opens.
        PrefsHelper.putString(context, "wxUrl", source);
    }

    /**
     * 按xnType生成网页在线客服的地址
     *
     * @param context
     */
    public void openWebConsult(Context context, String scene, String position, String source) {
        //在线咨询的xnType值
        String xnType = OnlineConfigFetcher.getInstance().getConfigValue(context, "xnType");
        // An empty xnType leaves wxUrl untouched. Types "1" and "2" return early because
        // startConsult serves them with Ntalker or Meiqia rather than a web page.
        if (!TextUtils.isEmpty(xnType)) {
            if (xnType.equals("1") || xnType.equals("2")) {
                return;
            }
            // Environment follows versionCode: 3 is test, 2 is rd, anything else is production.
            // Type "3" uses the wxApp page, "4" uses the qq page on the mlist host, and any other
            // type keeps the production wxApp page.
            String url = "https://item.edu-portal.example/wap/wxApp";
            if (xnType.equals("3")) {
                // test 环境
                if (3 == XnTongjiConstants.versionCode) {
                    url = "https://item.test.edu-portal.example/wap/wxApp";
                }
                // rd 环境
                else if (2 == XnTongjiConstants.versionCode) {
                    url = "https://item.rd.edu-portal.example/wap/wxApp";
                }
            } else if (xnType.equals("4")) {
                // test 环境
                if (3 == XnTongjiConstants.versionCode) {
                    url = "https://mlist.test.edu-portal.example/ai/qq";
                    // rd 环境
                } else if (2 == XnTongjiConstants.versionCode) {
                    url = "https://mlist.rd.edu-portal.example/ai/qq";
                } else {
                    url = "https://mlist.edu-portal.example/ai/qq";
                }
            }
            //拼接参数并保存
            buildWxUrl(context, scene, position, source, url);
        }
    }

    /**
     * 生成指定的wap页面的在线客服地址
     *
     * @param context
     * @param path
     * @param scene
     * @param position
     */
    public void openItemWebConsult(Context context, String path, String scene, String position, String source, final String todo) {
        // path is appended as given. For example, path "course" with versionCode 2 yields the rd
        // host's wap/course page, which buildWxUrl then extends with query parameters.
        String url = "https://item.edu-portal.example/wap/" + path;

        // test 环境
        if (3 == XnTongjiConstants.versionCode) {
            url = "https://item.test.edu-portal.example/wap/" + path;

            // rd 环境
        } else if (2 == XnTongjiConstants.versionCode) {
            url = "https://item.rd.edu-portal.example/wap/" + path;
        }

        buildWxUrl(context, scene, position, source, url);
    }

    /**
     * 拼接在线客服的网页链接
     *
     * @param context
     * @param scene    场景
     * @param position 位置
     * @param source   用于生成序列号
     * @param url      地址
     */
    private void buildWxUrl(final Context context, final String scene, final String position, final String source, final String url) {
        // url must not already contain a query string, because the first parameter is joined with
        // "?". Values are appended in a fixed order, for example
        // "?skuId=2&appType=1&platform=1&channel=..." for skuId 2 and appType 1.
        StringBuilder builder = new StringBuilder(url);

        builder.append("?skuId=" + PrefsHelper.getInt(context, "skuId", 1));
        builder.append("&appType=" + PrefsHelper.getInt(context, "appType", 1));
        builder.append("&platform=1"); // 平台

        //渠道
        String channel = XnTongjiUtils.getChannel(context);
        builder.append("&channel=" + channel);
        builder.append("&scene=" + scene);
        builder.append("&position=" + position);
        builder.append("&action=" + ACTION_ECONSULT);
        builder.append("&deviceId=" + XnTongjiUtils.getDeciceId(context));
        builder.append("&serialNumber=" + XnTongjiUtils.getSerialNumber(context, source));
        // userId defaults to "0" here, unlike the "-1" default elsewhere.
        builder.append("&userId=" + PrefsHelper.getString(context, "userId", "0"));
        builder.append("&idfaOrImei=" + XnTongjiUtils.getIMEI(context));
        // Reports debug=true when setDebug was never called.
        builder.append("&debug=" + PrefsHelper.getBoolean(context, "isDebug", true));
        builder.append("&mobile=" + PrefsHelper.getString(context, "mobile", "-1"));
        builder.append("&version=" + XnTongjiUtils.getVersion(context));
        // The link is only stored here. startConsult opens it later when xnType is "3" or "4".
        PrefsHelper.putString(context, "wxUrl", builder.toString());
    }

    /**
     * API内容-保存在线咨询参数
     *
     * @param scene
     * @param position
     * @param userId
     */
    public void saveConsultParams(Context context, final String scene, final String position, final String userId, final int type) {
        // commit() writes synchronously, so the values are on disk before startConsult runs. The
        // userId argument is stored under the "time" key, and a type of 0 or less leaves the
        // stored skuId unchanged.
        SharedPreferences pref = context.getSharedPreferences("xnsetting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("scene", scene);
        editor.putString("position", position);
        editor.putString("time", userId);
        if (type > 0) {
            editor.putInt("skuId", type);
        }
        editor.commit();
        //开始咨询
        startConsult(context);
    }

    /**
     * 打开聊天窗口
     *
     * @param context
     */
    private void startConsult(final Context context) {
        //在线咨询的xnType的值
        String xnType = OnlineConfigFetcher.getInstance().getConfigValue(context, "xnType");
        // With no configured xnType the default "1" is used, which reaches the Ntalker branch
        // below.
        if (TextUtils.isEmpty(xnType)) {
            //在线咨询的xnType的默认值
            xnType = "1";
        }

        PrefsHelper.putString(context, "source", source);
        // xnType has to be numeric text here, since Integer.parseInt throws NumberFormatException
        // otherwise.
        PrefsHelper.putInt(context, "xnType", Integer.parseInt(xnType));
        // Reports the consultation to statistics before any chat opens, even when the branch below
        // then opens nothing (Meiqia with no key) or stops for lack of network.
        XnTongjiCall.consultation(context, PrefsHelper.getInt(context, "skuId", 1),
                PrefsHelper.getString(context, "scene", ""),
                PrefsHelper.getString(context, "position", ""),
                "consult",
                PrefsHelper.getString(context, "time", ""),
                PrefsHelper.getString(context, "userId", "-1"),
                PrefsHelper.getString(context, "mobile", "-1"),
                PrefsHelper.getString(context, "wx", "-1"),
                PrefsHelper.getInt(context, "xnType", 1));

        if (xnType.equals("2")) {
            // With no stored Meiqia key, type "2" opens nothing.
            if (!TextUtils.isEmpty(PrefsHelper.getString(context, "meiqiakey", ""))) {
                // 跳转美洽客服
                com.meiqia.meiqiasdk.imageloader.MQImage.setImageLoader(new MeiqiaImageLoader());
                // The image loader is installed just before the chat starts, so Meiqia screens
                // have it when they first load images.
                MeiqiaHelper.startChat(context);
            }

        } else if (xnType.equals("3") ||
                xnType.equals("4")) {
            // Opens XnWebViewActivity with whatever wxUrl was last stored, or "" if none.
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
            Intent intent = new Intent(context, XnWebViewActivity.class);
            intent.putExtra("url", PrefsHelper.getString(context, "wxUrl", ""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else {
            // 小能客服
            if (!AppUtils.isNetworkAvailable(context)) {
                // Only the Ntalker path checks connectivity, and it shows a toast and returns
                // before startChat when offline.
                Toast.makeText(context, context.getResources().getString(R.string.xn_toast_nointernet), Toast.LENGTH_SHORT).show();
                return;
            }

            ChatParamsBody entity = new ChatParamsBody();
            // With appName "Demo" the start page title is "Android_Demo" and the start page URL
            // ends in "/app/Android_Demo".
            entity.startPageTitle = "Android_" + PrefsHelper.getString(context, "appName", "");
            entity.startPageUrl = "http://www.edu-portal.example/app/Android_" + PrefsHelper.getString(context, "appName", "");
            entity.clickurltoshow_type = 1;

            if (XnManager.activityType == STYLE_FULL) {
                Ntalker.getInstance().startChat(context, PrefsHelper.getString(context, "settingId", ""),
                        PrefsHelper.getString(context, "groupName", ""), null, null, entity, XNFullActivity.class);

            } else {
                Ntalker.getInstance().startChat(context, PrefsHelper.getString(context, "settingId", ""),
                        PrefsHelper.getString(context, "groupName", ""), null, null, entity, XNActivity.class);

                // overridePendingTransition exists only on Activity, so a plain Context gets the
                // half-screen chat without the bottom slide animation.
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
            }
        }
    }


    // 震动提示
    // 通知提示
    public void vibrate2(Context context) {
        // 震动
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of -1 plays the pattern once, and the default notification sound plays
        // alongside it.
        vibrator.vibrate(vibratePattern, -1);

        // 音乐
        Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone rt = RingtoneManager.getRingtone(context, notificationUri);
        rt.play();
    }
}
