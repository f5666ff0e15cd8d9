/*
 * Receives session callbacks through the DuiaNativeInterface that the constructor hands to the
 * DockingCastOtherCallBack base, and passes most of them on to the player kit's player* methods.
 * Join starts playback without video, and leave releases the kit. Other callbacks are handled
 * here: toasts go out as EventBus event 14, errors post a failure status and finish the activity,
 * and a joining user's id is stored in shared preferences.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaLivingStatusMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaNativeInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.gensee.routine.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class DuiaNativeCallBackImplCast extends DockingCastOtherCallBack implements DuiaNativeInterface {

    private DuiaPlayerInterface.IPlyerNativeMethodInterface duiaPlyerNative;
    private Context context;

    public DuiaNativeCallBackImplCast(Context context, DuiaPlayerInterface.IPlyerNativeMethodInterface duiaPlyerNative) {
        this.context = context;
        this.duiaPlyerNative = duiaPlyerNative;
        // Hands this object to the base class, so its callback methods here are the ones that get
        // invoked.
        setDuiaNativeInterface(this);
    }

    @Override
    public void toast(String content) {
        EventBus.getDefault().post(new EventDuiaSDKMsg(14, content));
    }

    @Override
    public void duiaMicNotify(int tyep) {
        // Without a network connection no toast is shown. Types other than 1 and 2 are ignored,
        // and any exception from ToastUtil is swallowed.
        if (!LivingUtils.hasNetWorkConection(context))
            return;
        if (tyep == 1) {
            try {
                ToastUtil.showToast("已上麦");
            } catch (Exception e) {
            }
        } else if (tyep == 2) {
            try {
                ToastUtil.showToast("已下麦");
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void duiaInviteAck(int type, boolean on) {
        duiaPlyerNative.playerInviteAck(type, on);
    }

    @Override
    public void duiaPublicMsg(String content) {
        duiaPlyerNative.playerPublicMsg(content);
    }

    @Override
    public void duiaPPTExist() {
        duiaPlyerNative.playerPPTExist();
    }

    @Override
    public void duiaAudioLevel(int level) {
        duiaPlyerNative.playerAudioLevel(level);
    }

    @Override
    public void duiaVideoEnd() {
        duiaPlyerNative.playerVideoEnd();
    }

    @Override
    public void duiaVideoBegin() {
        duiaPlyerNative.playerVideoExist();
    }

    @Override
    public void duiaVideoOnCaching(boolean isCaching) {
        duiaPlyerNative.playerVideoOnCaching(isCaching);
    }

    @Override
    public void duiaLeave() {
        // Releasing the kit also unregisters it from EventBus.
        duiaPlyerNative.playerRelease();
    }

    @Override
    public void duiaJoin() {
        duiaPlyerNative.playerStart(false);
    }

    @Override
    public void duiaError(int errorCode) {
        // The failure status 2002 carries the session's error code, and the hosting activity is
        // then finished.
        EventBus.getDefault().post(new EventDuiaLivingStatusMsg(2002, "faile", errorCode));
        if ((Activity) context != null)
            ((Activity) context).finish();
    }


    @Override
    public void duiaUserJoin(UserInfo userInfo) {
        // The id is written under "JOIN_ROOM_USER_ID" in "cet-setting" with commit, which writes
        // synchronously. A later join replaces the earlier value.
        SharedPreferences preferences = context.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("JOIN_ROOM_USER_ID", userInfo.getUserId());
        editor.commit();
    }

    @Override
    public void zmgx(boolean isPlaying) {
        duiaPlyerNative.zmgx(isPlaying);
    }

}
