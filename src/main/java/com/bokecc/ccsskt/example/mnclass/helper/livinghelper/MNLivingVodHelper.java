/*
 * Starts the live-class screen. The shared bean is cleared first. It is stored again only after
 * the network check and the liveId check pass, and then JoinMnLivingActivity is started.
 */
package com.bokecc.ccsskt.example.mnclass.helper.livinghelper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.NetworkUtils;
import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.ToastHelper;
import com.bokecc.ccsskt.example.mnclass.joinmn.view.JoinMnLivingActivity;

public class MNLivingVodHelper {

    public static void jumpLivingSDK(Context context,MNLivingVodBean bean){
        //清除数据缓存
        MNLVDataTransfer.getInstance().resetLVData();
        // On either failure the store stays empty, so later getLvData calls give a blank bean.
        if (!NetworkUtils.isConnected()){
            ToastHelper.showShort("当前网络不可用");
            return;
        }
        if(TextUtils.isEmpty(bean.liveId)){
            ToastHelper.showShort("参数错误");
            return;
        }
        MNLVDataTransfer.getInstance().setLvData(bean);
        Intent intent = new Intent(context,JoinMnLivingActivity.class);
        // NEW_TASK lets the start work from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Static form of the bit test, for a raw actionConfig value.
     */
    public static boolean containAction(int actionConfig, int action) {
        return (actionConfig & action) != 0;
    }
}
