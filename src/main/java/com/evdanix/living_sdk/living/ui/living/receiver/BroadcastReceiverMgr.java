package com.evdanix.living_sdk.living.ui.living.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * The live room's phone watch: a call that rings or is taken pauses the player kit's sound, and the
 * end of the call lets it play on.
 */
public class BroadcastReceiverMgr extends BroadcastReceiver {

    private final DuiaLivingInterface.IPhoneReceiverInterface player;

    public BroadcastReceiverMgr(DuiaLivingInterface.IPhoneReceiverInterface player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (player == null) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            player.receiverPhoneBussy();
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            player.receiverPhoneIdle();
        }
    }
}
