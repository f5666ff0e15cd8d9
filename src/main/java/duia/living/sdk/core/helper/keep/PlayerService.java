/*
 * Keeps audio playback alive by running as a started service that promotes itself to the
 * foreground with an ongoing notification. Each onStartCommand call builds that notification and
 * calls startForeground, and tapping the notification opens RecordPlayActivity. Binding is not
 * supported, since onBind returns null. START_NOT_STICKY means the system does not recreate the
 * service after killing it.
 */
package duia.living.sdk.core.helper.keep;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import duia.living.sdk.R;
import duia.living.sdk.core.utils.AppUtils;
import com.evdanix.living_sdk.living.RecordPlayActivity;

/**
 * 音频播放保活
 */

public class PlayerService extends Service {

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void createNotification() {
        try {
            Intent nfIntent = new Intent(this, RecordPlayActivity.class);
            // FLAG_IMMUTABLE is only added from API 23 (M) on; older devices get
            // FLAG_UPDATE_CURRENT alone, which replaces the extras of an existing request-code-0
            // intent.
            int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, pendingFlags);
            // On Android 8 and later the notification is posted to the channel id "subscribe", and
            // this class does not create that channel.
            Notification notification = new NotificationCompat.Builder(this, "subscribe")
                    .setContentTitle(AppUtils.getAppName())
                    .setContentText("正在播放中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.lv_notification_small_iv)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.lv_notification_large_iv))
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .build();
            // Id 2 identifies the notification, so repeated starts update the same entry instead
            // of adding new ones; any failure here is only printed, and the service keeps running
            // without foreground status.
            startForeground(2, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotification();
        return START_NOT_STICKY;
    }
}
