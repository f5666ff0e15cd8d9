/*
 * Handler for the replay details screen that keeps a view contract; handleMessage hands each
 * message to the superclass.
 */
package com.evdanix.living_sdk.living.ui.record.chat.castchatbiz;

import android.os.Handler;
import android.os.Message;

/**

 * @describle:回放详情handler

 */

public class VODHandler extends Handler {
    VODFragmentContract.view vodContract_view;


    public VODHandler(Callback callback, VODFragmentContract.view view) {
        // The Callback goes to Handler, which offers each message to it first and skips
        // handleMessage when the callback returns true.
        super(callback);
        vodContract_view=view;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.arg1;
    }
}
