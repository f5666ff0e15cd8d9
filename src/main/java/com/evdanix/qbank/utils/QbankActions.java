/*
 * Packages app events as Intents and sends them through LocalBroadcastManager, so only receivers
 * in the same process see them. Each intent's action is the Application's package name plus
 * ".QBANK_ACTION". The int extra QBANK_ACTION_TYPE tells receivers which event it is, and other
 * extras carry its data. The Application comes from AppContextHolder, so the first send triggers
 * that class's static lookup. The class also clears a Resources drawable cache by reflection and
 * hands lifecycle tags to QbankShareHelper.
 */
package com.evdanix.qbank.utils;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.reflect.Field;

public class QbankActions {

    /**
     * Key strings exposed for other code; nothing in this class reads them.
     */
    public static final String TIKU = "r_tiku";                                         //题库
    public static final String GUIDE_VIP = "c_guide_vip";

    public static final String ZTMK_ZX_REGISTER = "r_ztmkzczx_tikuregister";
    public static final String ZTMK_KD_REGISTER = "r_ztmkzckd_tikuregister";
    public static final String ZTMK_ZJ_REGISTER = "r_ztmkzczj_tikuregister";
    public static final String ZTMK_ZT_REGISTER = "r_ztmkzczt_tikuregister";
    public static final String ZTMK_MN_REGISTER = "r_ztmkzcmn_tikuregister";

    /**
     * 通过反射清除Resources的drawable缓存
     * @param resources
     */
    public static  void clearDrawableCache(Resources resources) {
        try {
            // Reads the hidden mDrawableCache field by name. If the field is missing or has
            // another type, the exception is caught and only its stack trace is printed.
            Field field = Resources.class.getDeclaredField("mDrawableCache");
            field.setAccessible(true);
            LongSparseArray<Drawable.ConstantState> drawableCache = (LongSparseArray<Drawable.ConstantState>) field.get(resources);
            drawableCache.clear();
            // Clearing drops the cache's references to the constant states; System.gc only asks
            // the runtime to collect them.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送咨询按钮点击位置
     * @param position
     */
    public static void sendConsult(String position){
        Intent intent = new Intent();
        // Receivers match on this exact package-derived action string, so a receiver must register
        // the same value to get any of these events.
        intent.setAction(AppContextHolder.getApplication().getPackageName()+".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 3);
        intent.putExtra("qbank_consult_scene", "tiku_index");
        intent.putExtra("qbank_consult_position",position);
        // Send time in milliseconds since the epoch, taken here rather than by the receiver.
        intent.putExtra("qbank_consult_time",System.currentTimeMillis());
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
    }

    /**
     * 发送首页滑动状态
     * @param b   true false
     */
    public static void sendHomeScrollState(boolean b){
        Intent intent = new Intent();
        intent.setAction(AppContextHolder.getApplication().getPackageName()+".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 12);
        intent.putExtra("qbank_action_home_page_scrollstate", b);
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
    }
    /**
     * 发送action_type 5
     */
    public static void sendActionType5(){
        Intent intent = new Intent();
        intent.setAction(AppContextHolder.getApplication().getPackageName()+".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 5);
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
    }
    /**
     * 发送action_type 14
     */
    public static void sendActionType14(){
        Intent intent = new Intent();
        intent.setAction(AppContextHolder.getApplication().getPackageName()+".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 14);
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
    }
    /**
     * 发送action_type 13
     */
    public static void sendActionType13(){
        Intent intent = new Intent();
        intent.setAction(AppContextHolder.getApplication().getPackageName()+".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 13);
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
    }

    /**
     * 发送登录页位置，场景为 tiku_index
     * @param position
     */
    public static void sendLoginPosition( String  position){
        // Same as sendLogin with the scene fixed to tiku_index; both use action type 4.
        Intent intent = new Intent();
        intent.setAction(AppContextHolder.getApplication().getPackageName()+".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 4);
        intent.putExtra("qbank_login_scene", "tiku_index");
        intent.putExtra("qbank_login_position",position);
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
    }

    /**
     * 登录页
     * @param scene  登录场景
     * @param position　登录位置
     */
    public static void sendLogin(String scene,String position){
        Intent intent = new Intent();
        intent.setAction(AppContextHolder.getApplication().getPackageName()+".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 4);
        intent.putExtra("qbank_login_scene", scene);
        intent.putExtra("qbank_login_position",position);
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
    }

    /**
     * 发送跳转分享action
     * @param path
     */
    public static void sendImageShare(String path) {
        // Routes through sendShare with type 18 and an empty applet path, so the applet path extra
        // is still present.
        sendShare(path,"",18);
    }

    /**
     * Only forwards to the QbankShareHelper singleton; no broadcast is sent.
     */
    public static void bindLifecycleTag(LifecycleProvider lifecycle, String tag) {
        QbankShareHelper.getInstance().share(lifecycle,tag);
    }

    /**
     * 发送跳转分享action
     * @param path
     */
    public static void sendShareImage(String path) {
        // Type 2 with only the image extra, unlike sendImageShare, which goes through sendShare
        // with type 18 and an applet path extra.
        Intent intent = new Intent();
        intent.setAction(AppContextHolder.getApplication().getPackageName()+".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 2);
        intent.putExtra("qbank_share_img", path);
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
    }

    /**
     * 分享小程序
     *
     * @param path
     */
    public static void sendAppletShare(String imagePath, String path) {
        sendShare(imagePath, path, 16);
    }

    /**
     * 分享
     *
     * @param imagePath
     * @param path
     * @param actionType
     */
    public static void sendShare(String imagePath, String path, int actionType) {
        // Common builder for share events: callers choose the type (18 for images, 16 for
        // applets). Both extras are always put, even when a value is null or empty.
        Intent intent = new Intent();
        intent.setAction(AppContextHolder.getApplication().getPackageName() + ".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", actionType);
        intent.putExtra("qbank_share_img", imagePath);
        intent.putExtra("qbank_action_applet_path", path);
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
    }
}
