/*
 * Android service that downloads an APK named by the "apkurl" extra into the update cache
 * directory and launches the package installer when done. It resumes from the existing file's
 * length by sending a byte-range header, appends the streamed body, and pushes whole-percent
 * progress to a notification on the main thread. An HTTP 416 reply is treated as a file that is
 * already complete and goes straight to install. The success, failure and 416 paths cancel the
 * notification and stop the service. Toasts use ToastUtils2 or Toast depending on ConfigAccessor's
 * version code.
 */
package com.evdanix.onlineconfig.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.evdanix.onlineconfig.R;
import com.evdanix.onlineconfig.api.ConfigAccessor;
import com.evdanix.onlineconfig.retrofit.RetrofitClient;
import com.evdanix.onlineconfig.utils.CachePaths;
import com.evdanix.tool_core.helper.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import io.reactivex.functions.Consumer;

public class DownLoadService extends Service {
    /**
     * Application context taken in onCreate, used for toasts, notifications and starting the
     * installer.
     */
    public Context context;
    private final String channelId = "online_update_id";
    private final String channelName = "online_update_name";
    /**
     * Shared by notify, cancel and startForeground, so all of them act on the same notification.
     */
    private final int notificationId = 100;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    private String apkUrl;
    private String fileName;
    /**
     * Active download subscription. startDownload skips a new start while this is set and not
     * disposed.
     */
    private Disposable disposable;
    private File apkFile;
    /**
     * Highest percent already shown. The notification is updated only when progress exceeds it,
     * limiting updates to one per whole percent.
     */
    private int lastProgress = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if no download has reached showNotification yet.
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The file name is the URL text after the last slash, so ".../app-2.apk" gives "app-2.apk"
        // and the same URL reuses the same partial file. With a null intent, the previous apkUrl
        // is kept.
        if (intent != null) {
            apkUrl = intent.getStringExtra("apkurl");
            fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        }
        // The toast is posted through an Observable subscribed on the main thread so it is shown
        // from the UI thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> emitter) {
                if (ConfigAccessor.instance.getVersionCode() == 1) {
                    ToastUtils2.showMessage("开始下载，请稍后");
                } else {
                    Toast.makeText(context, "开始下载，请稍后", Toast.LENGTH_SHORT).show();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        startDownload();
        // START_REDELIVER_INTENT has the system resend the intent if the process is killed, so the
        // download restarts and resumes from the file's length.
        return START_REDELIVER_INTENT;
    }

    private void startDownload() {
        //当任务存在时不再进行新任务启动，避免重复下载
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // Resume offset. For example, a 2048-byte partial file produces "bytes=2048-", and a
        // missing file starts at 0.
        long downloaded = 0L;
        apkFile = new File(CachePaths.getUpdateDir(), fileName);
        if (apkFile.exists()) {
            downloaded = apkFile.length();
        }
        //获取从哪里开始下载
        RetrofitClient.createLongTimeoutService().downloadFile("bytes=" + downloaded + "-", apkUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new io.reactivex.Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // Stored so a repeat onStartCommand sees an active download.
                disposable = d;
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {
                InputStream in = null;
                FileOutputStream out = null;
                BufferedInputStream bis = null;
                try {
                    if (responseBody != null) {
                        in = responseBody.byteStream();
                        long downloaded = 0L;
                        // The length is read again as bytes start arriving, so the offset reflects
                        // the file at that moment.
                        if (apkFile.exists()) {
                            downloaded = apkFile.length();
                        } else if (!apkFile.getParentFile().exists()) {
                            apkFile.getParentFile().mkdir();
                        }
                        long offset = downloaded;
                        // Append mode keeps the earlier bytes so the ranged body continues the
                        // partial file.
                        out = new FileOutputStream(apkFile, true);
                        bis = new BufferedInputStream(in);
                        byte[] buffer = new byte[1024 * 4];
                        int length;
                        while ((length = bis.read(buffer)) != -1) {
                            out.write(buffer, 0, length);
                            downloaded += length;
                            // A ranged reply's contentLength counts only the remaining bytes, so
                            // adding the offset gives the full file size.
                            long total = responseBody.contentLength() + offset;
                            // For example, with offset 2000 and contentLength 8000, total is
                            // 10000. After 5000 bytes on disk, progress is 5000 / (10000 / 100.00)
                            // = 50.
                            int progress = (int) (downloaded / (total / 100.00));
                            if (progress > lastProgress) {
                                lastProgress = progress;
                                // This loop runs on an io thread, so RemoteViews and notification
                                // updates are posted to the main thread.
                                Observable.just(progress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                                        remoteViews.setProgressBar(R.id.online_update_notification_progress, 100, integer, false);
                                        notificationManager.notify(notificationId, notificationBuilder.build());
                                    }
                                });
                            }
                        }
                        out.flush();
                        // Install starts only after the stream ends and the data is flushed; the
                        // finally block then closes the streams and stops the service.
                        installApk(apkFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A read or write failure leaves the partial file on disk, so a later start
                    // resumes from it.
                    Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> emitter) throws Exception {
                            if (ConfigAccessor.instance.getVersionCode() == 1) {
                                ToastUtils2.showMessage("网络不稳定,下载失败");
                            } else {
                                Toast.makeText(context, "网络不稳定,下载失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (bis != null) {
                            bis.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                        // Both success and failure end here, since onComplete does nothing.
                        notificationManager.cancel(notificationId);
                        stopDownloadService();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // 416 (Range Not Satisfiable) comes back when the requested start is at or past
                // the resource size. It is treated as the file on disk being complete, so it is
                // installed directly.
                if (e instanceof HttpException && ((HttpException) e).code() == 416) {
                    installApk(apkFile);
                    notificationManager.cancel(notificationId);
                    stopDownloadService();
                    return;
                }
                // Other errors leave the partial file in place; the toast, notification cancel and
                // service stop all run on the main thread.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> emitter) throws Exception {
                        if (ConfigAccessor.instance.getVersionCode() == 1) {
                            ToastUtils2.showMessage("网络不稳定,下载失败");
                        } else {
                            Toast.makeText(context, "网络不稳定,下载失败", Toast.LENGTH_SHORT).show();
                        }
                        notificationManager.cancel(notificationId);
                        stopDownloadService();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            }

            @Override
            public void onComplete() {
                // Do nothing
            }
        });
        // The notification is built after the subscription is set up; a call that returned early
        // above skips this.
        showNotification();
    }

    public static Uri getApkUri(Context mContext, File file) {
        // From API 24, a FileProvider content URI is used because file URIs handed to other apps
        // are rejected there.
        return (Build.VERSION.SDK_INT < 24 ? Uri.fromFile(file) : getFileProviderUri(mContext, file));
    }

    public static Uri getFileProviderUri(Context context, File file) {
        // The authority is the package name plus ".online.downloadprovider" and must match a
        // FileProvider declared with that authority.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".online.downloadprovider", file);
    }

    private void showNotification() {
        notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Android 8 and later need a channel before notifying; this one is created with sound,
        // vibration and lights off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The progress bar is in this custom layout, and the download loop updates it through
        // remoteViews.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.online_update_notification);
        remoteViews.setImageViewResource(
                R.id.online_update_notification_icon,
                R.drawable.config_notification_icon);

        remoteViews.setTextViewText(R.id.online_update_notification_appname,
                context.getResources().getString(R.string.online_app_name));

        remoteViews.setTextColor(R.id.online_update_notification_appname,
                context.getResources().getColor(R.color.online_config_dialog_title));
        notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder
                .setSmallIcon(R.drawable.config_notification_icon)
                .setContentTitle(context.getResources().getString(R.string.online_app_name))
                .setContentText(context.getResources().getString(R.string.downloading))
                .setOngoing(true)
                .setSound((Uri) null)
                .setChannelId(channelId)
                .setVibrate(new long[]{0})
                .setContent(remoteViews)
                .setSmallIcon(R.drawable.config_notification_icon);
        notificationManager.notify(notificationId, notificationBuilder.build());
        // On Android 8 and later the service is moved to the foreground with the same notification
        // while downloading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notificationId, notificationBuilder.build());
        }
    }

    private void installApk(File file) {
        // Returns silently if the file is missing, for example after a 416 with nothing on disk.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK is needed because the activity is started from a service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        setInstallIntentData(this, intent, "application/vnd.android.package-archive", file, true);

        context.startActivity(intent);

    }

    /**
     * From API 24, the URI comes from FileProvider and read permission is granted to the
     * installer, with write permission added when isIntent is true. Earlier versions get a plain
     * file URI.
     */
    public static void setInstallIntentData(Context mContext, Intent intent, String type, File file, boolean isIntent) {
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            intent.setDataAndType(getApkUri(mContext, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            if (isIntent) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * Stops the service through the application context with an explicit intent; onDestroy then
     * cancels the notification.
     */
    public void stopDownloadService() {
        Intent intent = new Intent(context, DownLoadService.class);
        context.stopService(intent);
    }
}
