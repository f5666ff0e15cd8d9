/*
 * Handles a tapped notice: it reads the "notice_id" string extra, parses it as a long, gets the
 * matching jump Intent from JpushDbHelper and passes it to IntentUtils.JpushJump.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.notice.utils.JpushDbHelper;

import com.evdanix.lorlevia.utils.IntentUtils;

public class NoticeReceiver extends BroadcastReceiver {
    public NoticeReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The variable holds the notice id, not an action. Long.valueOf needs a decimal long
        // string and throws NumberFormatException otherwise.
        String action = intent.getStringExtra("notice_id");
        IntentUtils.JpushJump(context, JpushDbHelper.getInstance().getJumpIntent(context,Long.valueOf(action)));
    }
}
