package com.evdanix.living_sdk.living.ui.living.receiver;

import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;

/**
 * The live room's headset watch: when the wired or Bluetooth headset goes away while the student is
 * on the mic (or has a hand up), the room hangs up, so the room does not hear the loudspeaker.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    private final CmackCommand cmackCommand;

    public HeadsetPlugReceiver(CmackCommand cmackCommand) {
        this.cmackCommand = cmackCommand;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean gone;
        if (AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            gone = intent.getIntExtra("state", 0) == 0;
        } else {
            gone = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1) == BluetoothProfile.STATE_DISCONNECTED;
        }
        if (gone && cmackCommand != null) {
            cmackCommand.btnMackBar(null);
        }
    }
}
