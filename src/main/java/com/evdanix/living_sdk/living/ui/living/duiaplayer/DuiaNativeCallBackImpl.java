/*
 * Bridges live-room callbacks from the native player layer to the app. The constructor registers
 * this object through the inherited setDuiaNativeInterface, and after that most callbacks forward
 * straight to the stored player-method interface. Context and that interface sit in static fields,
 * so building a second instance replaces them for all instances. Toast text travels over EventBus,
 * mic changes show a toast only when a network connection exists, and a user join stores the user
 * id in shared preferences.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.evdanix.living_sdk.living.LivingToast;
import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaNativeInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.gensee.entity.UserInfo;

import de.greenrobot.event.EventBus;

public class DuiaNativeCallBackImpl extends DockingOtherCallBack implements DuiaNativeInterface {

    private static Context context;
    private static DuiaPlayerInterface.IPlyerNativeMethodInterface duiaPlyerNative;
    public DuiaNativeCallBackImpl( Context paramContext, DuiaPlayerInterface.IPlyerNativeMethodInterface iPlyerNativeMethodInterface) {
        super();
        this.context = paramContext;
        duiaPlyerNative = iPlyerNativeMethodInterface;

        // Runs after both static fields are assigned, so they are already set by the time this
        // object is handed to the parent.
        setDuiaNativeInterface(this);

    }
    @Override
    public void toast(String paramString) {
        // Nothing is shown here: the text is wrapped with event code 14 and posted on the default
        // EventBus, and whichever subscriber handles that code displays it.
        EventBus.getDefault().post(new EventDuiaSDKMsg(14, paramString));

    }

    @Override
    public void duiaMicNotify(int paramInt) {
        // With no network connection both codes are ignored, and codes other than 1 and 2 are
        // always ignored; an exception while showing the toast is swallowed.
        if (LivingUtils.hasNetWorkConection(this.context)) {
            if (paramInt == 1){
                try {
                    LivingToast.showToast(this.context, "已上麦", Toast.LENGTH_SHORT);
                }catch(Exception e){

                }

            }else if (paramInt == 2){
                try {
                    LivingToast.showToast(this.context, "已下麦", Toast.LENGTH_SHORT);
                }catch(Exception e){

                }

            }
        }
    }

    @Override
    public void duiaInviteAck(int paramInt, boolean paramBoolean) {
        duiaPlyerNative.playerInviteAck( paramInt,  paramBoolean);
    }

    @Override
    public void duiaPublicMsg(String paramString) {
        duiaPlyerNative.playerPublicMsg(paramString);
    }

    @Override
    public void duiaPPTExist() {
        duiaPlyerNative.playerPPTExist();
    }

    @Override
    public void duiaError() {

    }

    @Override
    public void duiaAudioLevel(int paramInt) {
        duiaPlyerNative.playerAudioLevel(paramInt);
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
    public void duiaLeave() {
        duiaPlyerNative.playerRelease();
    }

    @Override
    public void duiaJoin() {
        // Joining starts the player with false as its argument, while duiaLeave releases it, so
        // the two bracket the player's lifetime.
        duiaPlyerNative.playerStart(false);
    }

    @Override
    public void duiaUserJoin(UserInfo userInfo) {
        // Mode 4 is Context.MODE_MULTI_PROCESS, and commit writes synchronously, so the id is
        // stored when the call returns; userInfo must be non-null.
        SharedPreferences.Editor  editor = this.context.getSharedPreferences("cet-setting", 4).edit();
        editor.putLong("JOIN_ROOM_USER_ID", userInfo.getUserId());
        editor.commit();
    }
}
