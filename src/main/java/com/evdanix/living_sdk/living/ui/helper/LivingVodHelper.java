/*
 * Opens the live or replay screen from a LivingVodBean. Each entry first clears the shared
 * LVDataTransfer data. It then checks network and required fields, showing a toast and stopping on
 * failure. On success it stores the bean in LVDataTransfer and starts the activity, with the
 * replay route and its intent extras chosen by the media flags in actionConfig.
 */
package com.evdanix.living_sdk.living.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evdanix.library.duia_utils.NetworkUtils2;
import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.living_sdk.living.LivingSDKActivity;
import com.evdanix.living_sdk.living.RecordPlayActivity;
import com.evdanix.living_sdk.living.util.StringUtils;

public class LivingVodHelper {
    /**
     * 跳转直播入口，需要设置 liveId
     */
    public static void jumpLivingSDK(Context context, LivingVodBean bean) {
        // Cleared up front so that a rejected call leaves no data from an earlier session behind.
        LVDataTransfer.getInstance().resetLVData();
        // Network is checked before the liveId. A liveId that StringUtils.subStrNull turns into an
        // empty string is rejected with a parameter-error toast.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtil.showMessage("当前网络不可用");
        } else if (StringUtils.subStrNull(bean.liveId).equals("")) {
            ToastUtil.showMessage("参数错误");
        } else {
            // The bean is stored before startActivity, so it is in place when the live screen
            // reads it.
            LVDataTransfer.getInstance().setLvData(bean);
            Intent intent = new Intent(context, LivingSDKActivity.class);
            // NEW_TASK is needed because the context passed in may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Logs through toString, which masks the password fields.
            Log.e("LivingVodHelper", "jumpLivingSDK:直播参数:" + bean.toString());
            com.tencent.mars.xlog.Log.e("LivingVodHelper", "jumpLivingSDK:直播参数:" + bean.toString());
        }
    }


    /**
     * 跳转回放入口
     */
    public static void jumpLivingHuiFang(Context context, LivingVodBean bean) {
        LVDataTransfer.getInstance().resetLVData();
        Intent intent = new Intent(context.getApplicationContext(), RecordPlayActivity.class);
        // Branches are tried in order: cast online, then cast offline, then CC offline, then a
        // default online route. For example, actionConfig 288 (1 << 5 | 1 << 8) takes the
        // cast-online branch.
        if (containAction(bean.actionConfig, LivingVodAction.ACTION_TYPE_CAST_ONLINE) || containAction(bean.actionConfig, LivingVodAction.ACTION_TYPE_CAST_OFFLINE)) {//云视频聊天地址
            if (containAction(bean.actionConfig, LivingVodAction.ACTION_TYPE_CAST_ONLINE)) {//云在线
                // Extras are added before validation; if a check fails, the method returns and the
                // intent is never started.
                intent.putExtra("recordRoomId", StringUtils.subStrNull(bean.vodPostChatID).trim());
                intent.putExtra("record_playurl", StringUtils.subStrNull(bean.vodPlayUrl).trim());
                if (!NetworkUtils2.isNetworkAvailable(context)) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                } else {
                    if (StringUtils.subStrNull(bean.vodPlayUrl).equals("")) {
                        ToastUtil.showToast("老师未上传录播课");
                        return;
                    }
                }
            } else if (containAction(bean.actionConfig, LivingVodAction.ACTION_TYPE_CAST_OFFLINE)) {//云离线
                // Offline cast replay plays the local filePath and skips the network and URL
                // checks.
                intent.putExtra("record_playurl", StringUtils.subStrNull(bean.filePath).trim());
                intent.putExtra("recordRoomId", StringUtils.subStrNull(bean.vodPostChatID).trim());
            }


        } else if (containAction(bean.actionConfig, LivingVodAction.ACTION_TYPE_CC_OFFLINE)) {//cc离线 回放
            // CC offline replay also skips the network check and passes filePath plus vodccLiveId
            // as CurrentLiveId.
            intent.putExtra("record_playurl", StringUtils.subStrNull(bean.filePath).trim());
            intent.putExtra("CurrentLiveId", StringUtils.subStrNull(bean.vodccLiveId).trim());
        } else {
            // With none of the three media flags set, replay needs network and a non-empty
            // vodPlayUrl before the extras are added.
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                ToastUtil.showToast("当前网络不可用");
                return;
            } else {
                if (StringUtils.subStrNull(bean.vodPlayUrl).equals("")) {
                    ToastUtil.showToast("老师未上传录播课");
                    return;
                } else {
                    intent.putExtra("record_playurl", StringUtils.subStrNull(bean.vodPlayUrl).trim());
                    intent.putExtra("CurrentLiveId", StringUtils.subStrNull(bean.vodccLiveId).trim());
                }
            }
        }
        // NEW_TASK is set because the intent is built on the application context and may be
        // started from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        LVDataTransfer.getInstance().setLvData(bean);
        Log.e("LivingVodHelper", "jumpLivingSDK:回放参数:" + bean.toString());
        com.tencent.mars.xlog.Log.e("LivingVodHelper", "jumpLivingSDK:回放参数:" + bean.toString());
    }


    /**
     * Same bit test as LivingVodBean.containAction, but on a raw int, so it works on any flag set;
     * for example, containAction(288, 1 << 5) is true.
     */
    public static boolean containAction(int allAction, int action) {
        return (allAction & action) != 0;
    }

}
