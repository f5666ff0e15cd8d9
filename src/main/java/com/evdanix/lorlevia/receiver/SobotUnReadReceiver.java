package com.evdanix.lorlevia.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.evdanix.lorlevia.R;

import duia.lorlevia.core.helper.SobotHelper;
import duia.lorlevia.core.utils.LogUtils2;

/**
 * 客服中的未读消息数  数量+哪条消息
 */
public class SobotUnReadReceiver  extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The count is only logged; a notification depends solely on non-empty content.
        int unReadCount = intent.getIntExtra("noReadCount", 0);
        String content = intent.getStringExtra("content");
        LogUtils2.log("Sobot msg=======:"+unReadCount +":"+content);
        LogUtils2.log("Sobot getUnReadNum=======:"+ SobotHelper.getUnReadNum(context).toString());
        if(!TextUtils.isEmpty(content)){
            showNotification(context,content);
        }
    }

    /**
     * The notice text is fixed, so the incoming content only decides whether to show it, not what
     * it says.
     */
    private void showNotification(Context mContext, String content) {
        Intent intent = new Intent(mContext, SobotNotificationReceiver.class);
        intent.setAction("com.evdanix.lorlevia.action.sobotnotification");
        // The app_name resource id doubles as the request code, and FLAG_UPDATE_CURRENT keeps one
        // PendingIntent that is refreshed on each message.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(mContext, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // A null channel id gives no channel, which Android 8 and later need to post the
        // notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext,null)
                .setContentTitle("学习中心")
                .setContentText("教务老师回复你的消息了,点击查看!")
                .setContentIntent(deleteIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE) //振动效果
                .setSmallIcon(R.drawable.ic_lorlevia_launcher);

        Notification notification = builder.build();
        NotificationManagerCompat nm = NotificationManagerCompat.from(mContext);
        // The fixed id 2000 makes each new message replace the previous notification instead of
        // stacking.
        nm.notify(2000,notification);
    }

}
