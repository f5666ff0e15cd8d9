/*
 * Runs when an alarm broadcast arrives and checks whether the locally stored questionnaire may be
 * reopened. It reads the first NpsBean record. If that record is resumable, it posts an
 * NpsAdvertisement(true) event on EventBus; otherwise it sets the record's version symbol to -2.
 * Only records with a symbol of 0 or -2 are handled, and those are always written back.
 */
package com.evdanix.nps_sdk.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.nps_sdk.bean.NpsAdvertisement;
import com.evdanix.nps_sdk.bean.NpsBean;
import com.evdanix.nps_sdk.db.DBNps;
import com.lidroid.xutils.exception.DbException;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * 接收闹钟广播，处理问卷的恢复状态
 */
public class OneShotAlarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 进行发送广告数据
        try {
            NpsBean first = DBNps.getDB(context).findFirst(NpsBean.class);
            if (first != null) {
                // Records with any other symbol are neither changed nor saved.
                if (first.getVersionSymbol() == 0 || first.getVersionSymbol() == -2) {
                    if (first.isResume()) {
                        // 如果还能够重新再次开启问卷
                        {
                            // 属于可恢复状态，进行发送
                            NpsAdvertisement ot = new NpsAdvertisement(true);
                            EventBus.getDefault().post(ot);
                        }
                    } else {
                        // A record set to -2 still passes the check above on later alarms, but it
                        // posts nothing unless it becomes resumable.
                        first.setVersionSymbol(-2);
                    }
                    DBNps.getDB(context).update(first);
                }
            }
        } catch (DbException e) {
            // Database errors are only printed, so the broadcast finishes without posting or
            // saving.
            e.printStackTrace();
        }
    }

}
