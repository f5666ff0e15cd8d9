/*
 * Runs as a started service that puts the process in the foreground with an ongoing "playing"
 * notification while video plays in the background. startPlayback and stopPlayback start and stop
 * it through the application context. On Android O and later, createPlayerChannel must run before
 * the service starts, because startForeground posts to a channel id built from the same prefix
 * plus the app type. Binding is not supported.
 */
package com.evdanix.duiavideomodule.service;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.evdanix.duiavideomodule.DuiaVideoPlayerActivity;
import com.evdanix.duiavideomodule.R;
import com.evdanix.tool_core.helper.AppContext;

import app.facade.AppInfoHelper;

public class VideoPlayerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public int onStartCommand(Intent intent, int flags, int startId) {
        showForegroundNotification();
        // The system does not recreate the service if it kills the process; playback has to call
        // startPlayback again.
        return START_NOT_STICKY;
    }


    /*
     *  前置一个Service来使当前进程成为前台进程，
     *   避免被杀掉
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showForegroundNotification() {
        try {
            // Tapping the notification opens the player activity; FLAG_IMMUTABLE is added only on
            // Android M and later.
            PendingIntent contentIntent =
                    PendingIntent.getActivity(this, 0, new Intent(this, DuiaVideoPlayerActivity.class),
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                    : PendingIntent.FLAG_UPDATE_CURRENT);
            // Notification id 2 with the same channel id string that createPlayerChannel
            // registers. The notification is ongoing and not auto-cancelled, so the user cannot
            // swipe it away.
            startForeground(2, new NotificationCompat.Builder(this, "audio_duia"+ AppInfoHelper.getAppType2())
                    .setContentTitle(AppInfoHelper.getAppShareName2())
                    .setContentText("正在播放中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.icon_notification_small)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_notification_large))
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContentIntent(contentIntent)
                    .build());
        } catch (Exception e) {
            // Any failure is only printed, so the service keeps running without being in the
            // foreground.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 停止后台播放
     */
    public static void stopPlayback() {
        try {
            Intent intent = new Intent(AppContext.getApplication(), VideoPlayerService.class);
            // Stopping the service removes its foreground notification.
            AppContext.getApplication().stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启后台播放
     */
    public static void startPlayback() {
        try {
            Intent intent = new Intent(AppContext.getApplication(), VideoPlayerService.class);
            // Each call reaches onStartCommand, which posts the foreground notification again.
            AppContext.getApplication().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知栏控制
     */
    public static void createPlayerChannel() {
        // Notification channels exist only on Android O and later; on earlier versions the builder
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel("audio_duia" + AppInfoHelper.getAppType2(), "播放器控制", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannel(String channelId, String channelName, int importance) {
        // Creating a channel whose id already exists does not create a second channel, so calling
        // this repeatedly is harmless.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) AppContext.getApplication().
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
