/*
 * Reacts to a broadcast whose "msg" extra picks one of two outcomes. One value shows a toast
 * through ToastUtils. The other posts a notification that plays a sound, cancels itself when
 * tapped, and opens MainBuildActivity. Any other value does nothing.
 */
package com.evdanix.lorlevia.fm.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import com.evdanix.lorlevia.ui.main.MainBuildActivity;

public class AppointmentAlarmReceiver extends BroadcastReceiver {
    /**
     * Set at the start of every onReceive so that showAppointmentNotification can reach system
     * services and string resources through the delivering context.
     */
    private   Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String msg = intent.getStringExtra("msg");
        if(msg.equals("com.amaker.action.BC_ACTION.true")){
            ToastUtils.show(this.context, "46546546546465h", 1);
        }else if(msg.equals("com.amaker.action.BC_ACTION.false")){
            showAppointmentNotification();
        }
    }
    private void showAppointmentNotification() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent1 = new Intent(context, MainBuildActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using R.string.app_name as the request code together with FLAG_UPDATE_CURRENT makes
        // repeated posts reuse and refresh one PendingIntent instead of adding new ones.
        PendingIntent notification = PendingIntent.getActivity(context, R.string.app_name,
                intent1, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setTicker(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.warn_class));
        builder.setContentTitle(context.getString(R.string.warn_class));
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(notification);
        Notification flag = builder.build();
        // FLAG_AUTO_CANCEL is OR-ed into the built notification so that tapping it also removes it
        // from the shade.
        flag.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id R.string.warn_class is the same one NotifyAlarmReceiver uses for its next-class
        // reminder, so each post replaces the other's notification.
        notificationManager.notify(R.string.warn_class, flag);
    }
}
