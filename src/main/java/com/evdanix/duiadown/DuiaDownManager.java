/*
 * Builds download task entities, derives each task's file name and folder, and stores them in the
 * shared task map held by DuiaDownData. Whether a new or resumed task may run on a mobile network
 * is decided from the DownloadConfig flags, a confirmation dialog and the NET_ALLOW and NET_AUTO
 * preferences. A self-rescheduling one-second loop (realLoop then checkLoop) keeps ticking while
 * some task has a qualifying status, then allows up to LOOPTIME further ticks. Bulk pause and
 * start run on background threads and move tasks between statuses through DuiaDownTools. init must
 * run first to load config, data and the loop; destroy saves data, stops the loop and drops the
 * singleton.
 */
package com.evdanix.duiadown;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.evdanix.downtool.duia.DownloadConfig;
import com.evdanix.downtool.duia.DownloadUtils;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.NetworkWatcher;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.utils.SpUtils;
import com.tencent.mars.xlog.Log;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 统一下载 管理类
 */

public class DuiaDownManager {
    /**
     * Lazily created by getInstance and set back to null by destroy, so the next getInstance
     * builds a new manager.
     */
    private static DuiaDownManager mInstance = null;

    /**
     * Number of extra one-second ticks checkLoop still schedules after it stops finding any task
     * with a qualifying status.
     */
    private static final int LOOPTIME = 10;
    /**
     * Handle of the pending delayed tick scheduled by realLoop; checkLoop and destroy dispose it
     * before a new tick is scheduled or the loop is stopped.
     */
    private static Disposable dowmDis;

    /**
     * Public and mutable so callers can replace the toast text; both fields start with the same
     * text.
     */
    public static String addDownToast = "课程已添加到离线缓存";
    public static String alreadyDownToast = "课程已添加到离线缓存";

    /**
     * Runs on a new thread and walks the live values of the shared task map.
     */
    public static void pauseAll() {
        new Thread(new Runnable() {
            public void run() {
                // Tasks whose status is 400, 11, 500, 10, 12 or 13 are left alone; every other
                // task of any type is moved to status 300.
                for (DownTaskEntity downTaskEntity : DuiaDownData.getDownTasks().values()) {
                    if (downTaskEntity.getStatus() == 400 ||
                            downTaskEntity.getStatus() == 11
                            || downTaskEntity.getStatus() == 500 ||
                            downTaskEntity.getStatus() == 10 ||
                            downTaskEntity.getStatus() == 12 || downTaskEntity.getStatus() == 13
                    ) {
                        continue;
                    }
                    DuiaDownTools.getTools().changeStatus(downTaskEntity, 300);
                }
            }
        }).start();
    }

    /**
     * @return 返回码
     * 创建播放器下载任务
     */
    public int addTask(int type,
                       long videoID,
                       int userId,
                       String videoName,
                       String classId,
                       String className,
                       String classImg,
                       int userType,
                       String cc_videoID,
                       String cc_userID,
                       String videoUrl,
                       String videoTitle,
                       int videoIndex,
                       String courseTitle,
                       int courseIndex,
                       String videoLength,
                       String video_player_type,
                       String column1,
                       String column2,
                       String customJson,
                       long chapterId
    ) {
        // Maps the flat arguments onto a new entity: userId becomes the sku id string, videoName
        // the sku name, videoID the course id, cc_videoID the video id and cc_userID the room id.
        DownTaskEntity downTaskEntity = new DownTaskEntity();
        downTaskEntity.setChapterId(chapterId);
        downTaskEntity.setDownType(type);
        downTaskEntity.setSkuId(userId + "");
        downTaskEntity.setSkuName(videoName);
        downTaskEntity.setClassID(classId);
        downTaskEntity.setClassName(className);
        downTaskEntity.setClassImg(classImg);
        downTaskEntity.setClassArg1(userType);
        downTaskEntity.setCourseId(videoID);
        downTaskEntity.setVideoId(cc_videoID);
        downTaskEntity.setRoomId(cc_userID);
        downTaskEntity.setDownUrl(videoUrl);
        downTaskEntity.setChapterName(videoTitle);
        downTaskEntity.setChapterOrder(videoIndex);
        downTaskEntity.setCourseName(courseTitle);
        downTaskEntity.setCourseOrder(courseIndex);
        downTaskEntity.setStatus(100);
        downTaskEntity.setVideo_videoLength(videoLength);
        downTaskEntity.setVideo_player_type(video_player_type);
        downTaskEntity.setColumn1(column1);
        // column2 is kept only for download types 20 and 10; other types leave it unset.
        if (type == 20 || type == 10) {
            downTaskEntity.setColumn2(column2);
        }
        // A blank customJson leaves the entity's own default in place.
        if (CommonUtils2.isNotBlank(customJson)) {
            downTaskEntity.setCustomJson(customJson);
        }
        // The overload validates the entity, overwrites its status, file name and path, and
        // supplies the return code.
        return addTask(downTaskEntity);
    }


    /**
     * Removes the task from the in-memory map and the database by file name, then lets
     * DuiaDownTools delete it; a null entity is ignored.
     */
    public void delete(DownTaskEntity DownTaskEntity) {
        if (DownTaskEntity != null) {
            DuiaDownData.getDownTasks().remove(DownTaskEntity.getFileName());
            DuiaDownData.remove2db(DownTaskEntity.getFileName());
            DuiaDownTools.getTools().delete(DownTaskEntity);
        }
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private DuiaDownManager() {
    }

    /**
     * Double-checked locking on the class object; the lock is taken only while mInstance is null.
     */
    public static DuiaDownManager getInstance() {
        if (mInstance == null) {
            synchronized (DuiaDownManager.class) {
                if (mInstance == null) {
                    mInstance = new DuiaDownManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Return codes: 30 for a null entity, 40 for a missing type, URL or class id, 20 when the task
     * is already present, and 10 whenever the task has been stored.
     */
    public int addTask(DownTaskEntity taskItem) {
        if (taskItem == null) {
            Log.e("DuiaDownManager", "addDown taskItem==null");
            return 30;
        }
        // A down type of 0, or a blank URL or class id, is rejected with a toast before anything
        // is stored.
        if (taskItem.getDownType() == 0 || !CommonUtils2.isNotBlank(taskItem.getDownUrl()) || !CommonUtils2.isNotBlank(taskItem.getClassID())) {
            ToastUtils2.showShortText("暂不支持下载！");
            Log.e("DuiaDownManager", "addDown taskItem 缺少必要属性 ==》" + taskItem.toString());
            return 40;

        }

        // Status, file name and file path are always recomputed here, so values the caller set on
        // these fields are overwritten.
        taskItem.setStatus(100);
        String fileName = getFileName(taskItem);
        taskItem.setFileName(fileName);
        taskItem.setFilePath(getFilePath(taskItem.getDownType(), fileName));
        // Duplicates are found by file name or by the hash-based key in isOnTask; a duplicate is
        // not stored and returns 20.
        if (!isOnTask(taskItem)) {
            DuiaDownData.addDown(taskItem);
            Log.e("DuiaDownManager", "add to down task" + taskItem);
            // On mobile data with allowMobileNet 1: mobileNetChoice -1 shows the dialog and
            // returns 10; any choice other than 2 returns 10 with no toast. With choice 2, or
            // allowMobileNet not 1, the WiFi-only toast is shown instead. Example: allowMobileNet
            // 1 and mobileNetChoice 1 returns 10 silently.
            if (NetworkUtils2.isMobileConnected(AppContext.getApplication())) {
                if (DownloadConfig.allowMobileNet == 1) {
                    if (DownloadConfig.mobileNetChoice == -1) {
                        netDialogShow(ActivityUtils.getTopActivity(), "添加成功，在2G/3G/4G网络下已为您暂停缓存，继续缓存可能产生超额流量费", "取消", "开启", taskItem, null, null);
                        return 10;
                    } else if (DownloadConfig.mobileNetChoice != 2) {
                        return 10;
                    }
                }
                ToastUtils2.showShortText("已添加到离线缓存，将在WiFi网络下缓存");

            } else {
                // Off mobile data the task is still stored and 10 is returned even when no network
                // is available; only the toast text differs.
                ToastUtils2.showShortText(NetworkUtils2.isNetworkAvailable(AppContext.getApplication()) ? addDownToast : "网络连接失败，请检查网络设置！");
            }
            return 10;

        } else {
            Log.e("DuiaDownManager", "is aready on down task");
            ToastUtils2.showShortText(alreadyDownToast);
            return 20;
        }
    }

    /**
     * Needs only a type and URL; unlike addTask no class id is checked, and the file name comes
     * from the URL alone.
     */
    public int addTaskSimple(int type, @NonNull String url, @Nullable String customJson) {
        if (type == 0 || TextUtils.isEmpty(url)) {
            ToastUtils2.showShortText("暂不支持下载！");
            Log.e("DuiaDownManager", "addDown taskItem 缺少必要属性 ==》" + type + "===" + url);
            return 40;
        }
        DownTaskEntity downTaskEntity = new DownTaskEntity();
        downTaskEntity.setDownType(type);
        downTaskEntity.setDownUrl(url);
        if (!TextUtils.isEmpty(customJson)) {
            downTaskEntity.setCustomJson(customJson);
        }
        downTaskEntity.setStatus(100);
        String fileName = DownloadUtils.getTruncatedName(downTaskEntity.getDownUrl());
        downTaskEntity.setFileName(fileName);
        // Passing -1 always selects the "other/" folder, so for example a type 20 task added here
        // is stored under other/ rather than cc/.
        downTaskEntity.setFilePath(getFilePath(-1, fileName));
        // Stores, reports and returns codes through the same branches as addTask.
        if (!isOnTask(downTaskEntity)) {
            DuiaDownData.addDown(downTaskEntity);
            Log.e("DuiaDownManager", "add to down task" + downTaskEntity);
            if (NetworkUtils2.isMobileConnected(AppContext.getApplication())) {
                if (DownloadConfig.allowMobileNet == 1) {
                    if (DownloadConfig.mobileNetChoice == -1) {
                        netDialogShow(ActivityUtils.getTopActivity(), "添加成功，在2G/3G/4G网络下已为您暂停缓存，继续缓存可能产生超额流量费", "取消", "开启", downTaskEntity, null, null);
                        return 10;
                    } else if (DownloadConfig.mobileNetChoice != 2) {
                        return 10;
                    }
                }
                ToastUtils2.showShortText("已添加到离线缓存，将在WiFi网络下缓存");

            } else {
                ToastUtils2.showShortText(NetworkUtils2.isNetworkAvailable(AppContext.getApplication()) ? addDownToast : "网络连接失败，请检查网络设置！");
            }
            return 10;

        } else {
            Log.e("DuiaDownManager", "is aready on down task");
            ToastUtils2.showShortText(alreadyDownToast);
            return 20;
        }
    }
    /**
     * An unknown file name yields null from the map, which delete ignores.
     */
    public void delete(String fileNmae) {
        delete(DuiaDownData.getDownTasks().get(fileNmae));
    }

    /**
     * Pauses only tasks whose down type equals downType, on a new thread.
     */
    public void pauseAll(final int downType) {
        new Thread(new Runnable() {
            public void run() {

                for (DownTaskEntity downTaskEntity : DuiaDownData.getDownTasks().values()) {
                    // Besides the shared skipped statuses, type 20 tasks with status 12 are
                    // skipped, and type 99 tasks are paused only when classArg1 is 3 and status is
                    // not 400.
                    if ((downTaskEntity.getDownType() == 20 && downTaskEntity.getStatus() == 12) ||
                            (downTaskEntity.getDownType() == 99 && (downTaskEntity.getStatus() == 400
                                    || downTaskEntity.getClassArg1() !=3)) ||
                            downType != downTaskEntity.getDownType() ||
                            downTaskEntity.getStatus() == 400 ||
                            downTaskEntity.getStatus() == 11 ||
                            downTaskEntity.getStatus() == 500 ||
                            downTaskEntity.getStatus() == 10 ||
                            downTaskEntity.getStatus() == 12 || downTaskEntity.getStatus() == 13) {
                        continue;
                    }
                    DuiaDownTools.getTools().changeStatus(downTaskEntity, 300);
                }

            }
        }).start();
    }

    /**
     * Moves every task with status 200 back to 100, then calls loop so polling restarts if it has
     * stopped.
     */
    private void changeDownState() {
        for (DownTaskEntity downTaskEntity : DuiaDownData.getDownTasks().values()) {
            if (downTaskEntity.getStatus() == 200) {
                DuiaDownTools.getTools().changeStatus(downTaskEntity, 100);
            }
        }
        loop();
    }

    /**
     * Ticks left once no task qualifies; reset to LOOPTIME whenever a task qualifies and by loop
     * and mustLoop, and decremented once per idle tick.
     */
    private static volatile int loopTime = LOOPTIME;
    /**
     * True only while the latest check found a qualifying task; loop reads it to avoid restarting
     * a running loop, so during the idle extra ticks loop still restarts with a full count.
     */
    private static volatile boolean isLoop;

    /**
     * Synchronized so two ticks, or a tick and mustLoop, cannot interleave the dispose and
     * reschedule steps.
     */
    private static synchronized void checkLoop() {
        if (dowmDis != null) {
            dowmDis.dispose();
            dowmDis = null;
        }

        // A task qualifies with status 200, 10 or 11, or with type 20 and status 400; one match is
        // enough.
        if (DuiaDownData.getDownTasks().values().size() > 0) {
            boolean is = false;
            for (DownTaskEntity downTaskEntity : DuiaDownData.getDownTasks().values()) {
                if (downTaskEntity.getStatus() == 200 || downTaskEntity
                        .getStatus() == 10 || downTaskEntity.getStatus() == 11
                        || (downTaskEntity.getDownType() == 20 && downTaskEntity.getStatus() == 400)) {
                    is = true;
                    break;
                }
            }
            // Example: with no qualifying task and loopTime 10, ticks are scheduled at counts 10
            // down to 1, about one second apart, and the check at 0 schedules nothing more.
            if (is) {
                isLoop = true;
                loopTime = LOOPTIME;
                realLoop();
            } else {
                isLoop = false;
                if (loopTime <= 0) {
                    android.util.Log.e("LG", "没有下载状态，停止循环");
                } else {
                    realLoop();
                    android.util.Log.e("LG", "没有下载状态，但是仍进行循环" + loopTime + "次");
                    loopTime--;
                }
            }
        } else {
            // An empty task map is handled exactly like a map with no qualifying task; only the
            // log text differs.
            isLoop = false;
            if (loopTime <= 0) {
                android.util.Log.e("LG", "size=0，停止循环");
            } else {
                realLoop();
                android.util.Log.e("LG", "size=0，但是仍进行循环" + loopTime + "次");
                loopTime--;
            }
        }
        // Runs on every check, including the final one that schedules no further tick.
        DuiaDownTools.getTools().cheackTaskDownStatus();

    }

    /**
     * Unlike loop, runs even when isLoop is true; checkLoop disposes the pending tick before
     * scheduling its own.
     */
    public static void mustLoop() {
        android.util.Log.e("LG", "强制循环一次");
        loopTime = LOOPTIME;
        checkLoop();
    }

    /**
     * A null context shows nothing. The dialog is posted to the main looper, so callers may be on
     * background threads; blank button texts fall back to defaults.
     */
    public static void netDialogShow(final Context context, String info, String cancle, String ok, final DownTaskEntity taskEntity, final Callbacks.ClickListener cancalListener, final Callbacks.ClickListener okListener) {
        if (context == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                (new AlertDialog.Builder(context)).setMessage(info)
                        .setNegativeButton(CommonUtils2.isNotBlank(cancle) ? cancle : "取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                                // Cancelling records the refusal in memory and in NET_ALLOW before
                                // refreshConfig reads the preference back.
                                DownloadConfig.mobileNetChoice = 2;
                                DownloadConfig.allowMobileNet = -1;
                                SPManager.getInstance().putBooleanData(context, "NET_ALLOW", false);
                                DuiaDownManager.getInstance().refreshConfig(context);
                                // With a task, only that task is reset to status 100 and
                                // persisted; without one, changeDownState applies to every task
                                // with status 200.
                                if (taskEntity != null) {
                                    taskEntity.setStatus(100);
                                    DuiaDownTools.getTools().changeStatus(taskEntity, 100);
                                    DuiaDownData.updateTask(taskEntity);
                                } else {
                                    DuiaDownManager.mInstance.changeDownState();
                                }
                                if (cancalListener != null) {
                                    cancalListener.onClick(null);
                                }
                            }
                        }).setPositiveButton(CommonUtils2.isNotBlank(ok) ? ok : "开启", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                        // Accepting enables mobile downloads in memory; the task, if any, is reset
                        // to 100 and persisted.
                        DownloadConfig.mobileNetChoice = 1;
                        DownloadConfig.allowMobileNet = 1;
                        if (taskEntity != null) {
                            taskEntity.setStatus(100);
                            DuiaDownTools.getTools().changeStatus(taskEntity, 100);
                            DuiaDownData.updateTask(taskEntity);
                        }
                        // NET_ALLOW is written before refreshConfig, which reads it back into
                        // allowMobileNet and would otherwise reset it to the stored value.
                        SPManager.getInstance().putBooleanData(AppContext.getApplication(), "NET_ALLOW", true);

                        DuiaDownManager.getInstance().refreshConfig(context);
                        // mustLoop starts polling at once, and only then does the caller's
                        // listener run.
                        DuiaDownManager.mustLoop();
                        if (okListener != null) {
                            okListener.onClick(null);
                        }
                    }
                }).create().show();

            }
        });

    }

    /**
     * 全部暂停
     */
    public static void pauseClassAll(final boolean isTeacherPdf) {
        // Pauses tasks to status 300 on a new thread, skipping the shared status set and type 99
        // tasks whose classArg1 is 3.
        new Thread(new Runnable() {
            public void run() {
                for (DownTaskEntity downTaskEntity : DuiaDownData.getDownTasks().values()) {
                    if (downTaskEntity.getStatus() == 400 ||
                            downTaskEntity.getStatus() == 11
                            || downTaskEntity.getStatus() == 500
                            || downTaskEntity.getStatus() == 10
                            || downTaskEntity.getStatus() == 12
                            || downTaskEntity.getStatus() == 13
                            ||
                            (downTaskEntity.getDownType() == 99 && downTaskEntity.getClassArg1()==3) || (!isTeacherPdf ? downTaskEntity.getDownType() == 40 : downTaskEntity.getDownType() != 40)) {
                        continue;
                    }
                    DuiaDownTools.getTools().changeStatus(downTaskEntity, 300);
                }
            }
        }).start();
    }

    /**
     * Schedules one checkLoop call after one second; because checkLoop may call this again, the
     * two form the polling loop, and the disposable is kept so the tick can be cancelled.
     */
    private static void realLoop() {
        BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 1L, new BindingClickHelper.DisposableCallback() {
            public void getDisposable(Disposable param1Disposable) {
                DuiaDownManager.dowmDis = param1Disposable;
            }
        }, new Callbacks.DelayListener() {
            public void onDelay(Long param1Long) {
                DuiaDownManager.checkLoop();
            }
        });
    }

    /**
     * 全部开启
     */
    private void realStartAll(final int downType) {
        // Copies the map values into a list sorted by ascending id, so tasks are set to status 100
        // in id order.
        new Thread(new Runnable() {
            public void run() {
                List entries = new ArrayList(DuiaDownData.getDownTasks().values());
                Collections.sort(entries, new Comparator<DownTaskEntity>() {
                    public int compare(DownTaskEntity o1, DownTaskEntity o2) {
                        return Long.compare((long) o1.getId(), (long) o2.getId());
                    }
                });
                Iterator<DownTaskEntity> iterator = entries.iterator();
                while (true) {
                    while (iterator.hasNext()) {
                        DownTaskEntity item = iterator.next();
                        // Skips tasks of another type, type 20 with status 12, type 99 unless
                        // classArg1 is 3 and status is not 400, and tasks already at 200.
                        if ((item.getDownType() == 20 && item.getStatus() == 12) ||
                                (item.getDownType() == 99 && (item.getStatus() == 400 || item.getClassArg1() !=3)) ||
                                downType != item.getDownType() ||
                                item.getStatus() == 200) {
                            continue;
                        }
                        DuiaDownTools.getTools().changeStatus(item, 100);
                    }
                    // The outer loop runs once because of the return; mustLoop then polls
                    // immediately with a full count.
                    mustLoop();
                    return;
                }
            }
        }).start();
    }

    /**
     * 全部开启
     */
    private void realStartClassAll(final boolean isTeacherPdf) {
        // Same id-ordered restart as realStartAll, filtered by the type 40 rule instead of a
        // single down type.
        new Thread(new Runnable() {
            public void run() {
                List entries = new ArrayList(DuiaDownData.getDownTasks().values());
                Collections.sort(entries, new Comparator<DownTaskEntity>() {
                    public int compare(DownTaskEntity o1, DownTaskEntity o2) {
                        return Long.compare((long) o1.getId(), (long) o2.getId());
                    }
                });
                Iterator<DownTaskEntity> iterator = entries.iterator();
                while (true) {
                    while (iterator.hasNext()) {
                        DownTaskEntity item = iterator.next();
                        // Skips statuses 400, 12 and 200, type 99 tasks with classArg1 3, and, by
                        // isTeacherPdf, either type 40 tasks or all other types.
                        if (item.getStatus() == 400 || item.getStatus() == 12 ||
                                item.getStatus() == 200
                                || (item.getDownType() == 99 && item.getClassArg1() == 3) || (!isTeacherPdf ? item.getDownType() == 40 : item.getDownType() != 40)) {
                            continue;
                        }
                        DuiaDownTools.getTools().changeStatus(item, 100);
                    }
                    mustLoop();
                    return;
                }
            }
        }).start();
    }



    /**
     * The path is the configured root plus a folder chosen by type: 20 cc/, 10 gensee/, 99 video/,
     * 30 audio/, anything else other/. Example: type 30 and name "x" give root + "audio/x".
     */
    public String getFilePath(int downType, String fileName) {
        StringBuffer sb = new StringBuffer();
        sb.append(DownloadConfig.downloadRootPath);
        sb.append(downType == 20 ?
                "cc/" :
                (downType == 10 ?
                        "gensee/" :
                        (downType == 99 ?
                                "video/" :
                                (downType == 30 ? "audio/" : "other/"))));

        // Only the folder is created, before the file name is appended; a failed mkdirs is logged
        // and the path is still returned.
        File file = new File(sb.toString());
        if (!file.exists()) {
            boolean isOk = file.mkdirs();
            Log.e("DUIA_", "++mkdirs :" + sb.toString() + "--" + isOk);
        }
        sb.append(fileName);

        return sb.toString();
    }

    /**
     * Reads the NET_ALLOW preference with the given default; DownloadConfig is not updated.
     */
    public boolean getAllow234GDown(Context context, boolean isDefault) {
        return SPManager.getInstance().getBooleanData(context, "NET_ALLOW", isDefault);
    }

    /**
     * Reads the NET_AUTO preference with the given default.
     */
    public boolean getAllowDownAuto(Context context, boolean isDefault) {
        return SPManager.getInstance().getBooleanData(context, "NET_AUTO", isDefault);
    }

    /**
     * Types 99 and 30 use class id + truncated URL name + course id; other types wrap the same
     * text as "data" + ... + ".zip". Example: class "12", truncated name "abc", course id 5 gives
     * "12abc5" for type 99 and "data12abc5.zip" for type 20.
     */
    public String getFileName(DownTaskEntity itemTask) {
        StringBuffer sb = new StringBuffer();
        sb.append(itemTask.getDownType() == 99 || itemTask.getDownType() == 30 ?
                itemTask.getClassID() + DownloadUtils.getTruncatedName(itemTask.getDownUrl()) + itemTask.getCourseId()
                : "data" + itemTask.getClassID() + DownloadUtils.getTruncatedName(itemTask.getDownUrl()) + itemTask.getCourseId() + ".zip");
        return sb.toString();
    }

    /**
     * Config is refreshed before the data loads and the loop starts, so the first checks see the
     * current mobile-network flags.
     */
    public void init(Context context, String... paramVarArgs) {
        refreshConfig(context);
        DuiaDownData.init();
        loop();
        DuiaDownTools.getTools().init(context);
    }


    /**
     * True until setNo234GDownTip stores 1 under DOWN_WARN_K in the TEXT_DOWN preferences.
     */
    public boolean isNeed234GDownTip(Context context) {
        return (new SpUtils(context, "TEXT_DOWN")).getInt("DOWN_WARN_K", 0) == 0;
    }

    /**
     * Besides the file name key, type 30 also checks DownloadUtils.getHashName of the URL, and
     * other types check "data" + the URL's String hashCode + ".zip".
     */
    public boolean isOnTask(DownTaskEntity taskItem) {
        if (taskItem.getDownType() == 30) {
            return DuiaDownData.getDownTasks().containsKey(taskItem.getFileName()) || DuiaDownData.getDownTasks().containsKey(DownloadUtils.getHashName(taskItem.getDownUrl()));
        } else {
            return (DuiaDownData.getDownTasks().containsKey(taskItem.getFileName()) || DuiaDownData.getDownTasks().containsKey("data" + taskItem.getDownUrl().hashCode() + ".zip"));
        }
    }

    /**
     * Starts the loop with a full tick count only when isLoop is false; a running loop is left
     * untouched.
     */
    public void loop() {
        if (!isLoop) {
            android.util.Log.e("LG", "触发循环开始");
            loopTime = LOOPTIME;
            checkLoop();
        } else {
            android.util.Log.e("LG", "正在循环中");
        }
    }

    /**
     * Ignored when netWatchState is 0 or less. Losing the network resets tasks with status 200
     * through changeDownState.
     */
    public void onNetChange(NetworkWatcher.NetType paramNetType) {
        if (DownloadConfig.netWatchState <= 0) {
            return;
        }
        if (NetworkWatcher.NetType.NONE == paramNetType) {
            changeDownState();
            Log.e("网络", "没有网络 - 全部暂停");
            return;
        }
        // Mobile data is detected through NetworkUtils2 rather than paramNetType. With
        // allowMobileNet 1, choice -1 asks, choice 1 toasts and loops, choice 2 resets tasks;
        // without permission the reset runs after netChangeDelay.
        if (NetworkUtils2.isMobileConnected(AppContext.getApplication())) {
            if (DownloadConfig.allowMobileNet == 1) {
                if (DownloadConfig.mobileNetChoice == -1) {
                    netDialogShow(ActivityUtils.getTopActivity(), "2G/3G/4G网络下缓存可能产生超额流量费，是否继续", "取消", "继续缓存", null, null, null);
                } else if (DownloadConfig.mobileNetChoice == 1) {
                    ToastUtils2.showShortText("2G/3G/4G网络下缓存可能产生超额流量费");
                    loop();
                } else if (DownloadConfig.mobileNetChoice == 2) {
                    changeDownState();
                }
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        DuiaDownManager.this.changeDownState();
                        Log.e("网络", "移动网络 - 不让下载 -- 333 -全部暂停");
                    }
                }, DownloadConfig.netChangeDelay);
            }
        } else if (NetworkWatcher.NetType.WIFI == paramNetType) {
            if (DownloadConfig.autoDownOnWifi == 1) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        DuiaDownManager.this.loop();
                        ToastUtils2.showShortText("已切换到WiFi网络，自动为您下载离线任务");
                        Log.e("网络", "wifi - 开启了自动下载 -- 000-全部开启下载");
                    }
                }, DownloadConfig.netChangeDelay);
            }
        }
    }

    /**
     * NET_ALLOW defaults to false and NET_AUTO to true, mapped to 1 or -1. If reading free space
     * throws anything, availableSpace falls back to ten times spaceUnit.
     */
    public void refreshConfig(Context context) {
        boolean booleanData = SPManager.getInstance().getBooleanData(context, "NET_ALLOW", false);
        boolean booleanData1 = SPManager.getInstance().getBooleanData(context, "NET_AUTO", true);
        DownloadConfig.allowMobileNet = booleanData ? 1 : -1;
        DownloadConfig.autoDownOnWifi = !booleanData1 ? -1 : 1;
        try {
            DownloadConfig.availableSpace = FileUtils.getFsAvailableSize(FileUtils3.getBasePath());
        } catch (Throwable e) {
            DownloadConfig.availableSpace = DownloadConfig.spaceUnit * 10L;
        }
    }

    /**
     * Removes the callback registered under this key in DuiaDownTools.
     */
    public void removeCallback(String paramString) {
        DuiaDownTools.getTools().removeCallback(paramString);
    }


    /**
     * Updates the in-memory flag and persists it; mobileNetChoice is left unchanged.
     */
    public void setAllow234GDown(Context context, boolean b) {
        if (b) {
            DownloadConfig.allowMobileNet = 1;
        } else {
            DownloadConfig.allowMobileNet = -1;
        }
        SPManager.getInstance().putBooleanData(context, "NET_ALLOW", b);
    }

    /**
     * Updates autoDownOnWifi in memory and persists it under NET_AUTO.
     */
    public void setAllowDownAuto(Context context, boolean b) {
        if (b) {
            DownloadConfig.autoDownOnWifi = 1;
        } else {
            DownloadConfig.autoDownOnWifi = -1;
        }
        SPManager.getInstance().putBooleanData(context, "NET_AUTO", b);
    }

    /**
     * After this call isNeed234GDownTip returns false.
     */
    public void setNo234GDownTip(Context context) {
        (new SpUtils(context, "TEXT_DOWN")).putInt("DOWN_WARN_K", 1);
    }

    /**
     * On mobile data without permission, or with permission but mobileNetChoice not 1, a dialog
     * asks first and realStartAll runs only from its OK listener, after mobile use has been
     * enabled. Off mobile data, tasks start directly.
     */
    public void startAll(Activity context, final int downType) {
        if (NetworkUtils2.isMobileConnected(AppContext.getApplication())) {
            if (DownloadConfig.allowMobileNet != 1) {
                netDialogShow(context,
                        "使用2G/3G/4G网络缓存可能产生超额流量费，确定要开启吗？开启后，可在设置界面重新关闭。",
                        null, null, null, null, new Callbacks.ClickListener() {
                            public void onClick(View param1View) {
                                DuiaDownManager.this.realStartAll(downType);
                            }
                        });
                return;
            } else if (DownloadConfig.mobileNetChoice != 1) {
                netDialogShow(context, "2G/3G/4G网络下缓存可能产生超额流量费，是否继续",
                        "取消",
                        "继续缓存", null, null, new Callbacks.ClickListener() {
                            public void onClick(View param1View) {
                                DuiaDownManager.this.realStartAll(downType);
                            }
                        });
                return;
            } else {
                ToastUtils2.showShortText("2G/3G/4G网络下缓存可能产生超额流量费");
            }
        }
        realStartAll(downType);
    }

    /**
     * Same mobile-network gating as startAll, ending in realStartClassAll.
     */
    public void startClassAll(Activity context, final boolean isTeacherPdf) {
        if (NetworkUtils2.isMobileConnected(AppContext.getApplication())) {
            if (DownloadConfig.allowMobileNet != 1) {
                netDialogShow(context,
                        "使用2G/3G/4G网络缓存可能产生超额流量费，确定要开启吗？开启后，可在设置界面重新关闭。",
                        null, null, null, null, new Callbacks.ClickListener() {
                            public void onClick(View param1View) {
                                DuiaDownManager.this.realStartClassAll(isTeacherPdf);
                            }
                        });
                return;
            } else if (DownloadConfig.mobileNetChoice != 1) {
                netDialogShow(context, "2G/3G/4G网络下缓存可能产生超额流量费，是否继续",
                        "取消", "继续缓存",
                        null, null, new Callbacks.ClickListener() {
                            public void onClick(View param1View) {
                                DuiaDownManager.this.realStartClassAll(isTeacherPdf);
                            }
                        });
                return;
            }else {
                ToastUtils2.showShortText("2G/3G/4G网络下缓存可能产生超额流量费");
            }
        }
        realStartClassAll(isTeacherPdf);
    }


    /**
     * Unknown file names are ignored; otherwise DuiaDownTools handles the click for that task.
     */
    public void clickAction(Context context, String fileName) {
        DownTaskEntity item = DuiaDownData.getDownTasks().get(fileName);
        if (item != null) {
            DuiaDownTools.getTools().clickAction(context, item);
        }
    }

    /**
     * Unknown file names are ignored; the status change goes through DuiaDownTools.
     */
    public void changeStatus(String fileName, int status) {
        DownTaskEntity item = DuiaDownData.getDownTasks().get(fileName);
        if (item != null) {
            DuiaDownTools.getTools().changeStatus(item, status);
        }
    }

    /**
     * The tasks are saved before the pending tick is disposed. Clearing mInstance makes the next
     * getInstance build a new manager, and the loop flag is cleared so init can start the loop again.
     */
    public void destroy(Context context) {
        DuiaDownData.saveData();
        synchronized (DuiaDownManager.class) {
            if (dowmDis != null) {
                dowmDis.dispose();
                dowmDis = null;
            }
            isLoop = false;
        }
        mInstance = null;
    }

    /**
     * Chooses the root from the stored location: SDCARD_STORAGE prefers the SD card, storage type
     * 3, when useSdCard is set and storageState is 1, then the phone path, type 2; PHONE_STORAGE
     * uses only the phone path; any other value tries the phone path, then the SD card.
     */
    public void changeDownDir() {
        if (SharedPrefsHelper.getStorageLocation().equals("SDCARD_STORAGE")) {
            if (FileUtils3.useSdCard && FileUtils3.storageState == 1) {
//                继续使用sd卡
                DownloadConfig.storageType = 3;
                DownloadConfig.downloadRootPath = FileUtils3.sdCardPath + "duialiving" + File.separator;
            } else if (!TextUtils.isEmpty(FileUtils3.phonePath)) {
                DownloadConfig.storageType = 2;
                DownloadConfig.downloadRootPath = FileUtils3.phonePath + "duialiving" + File.separator;
            }
        } else if (SharedPrefsHelper.getStorageLocation().equals("PHONE_STORAGE")) {
            // When no branch matches, storageType and downloadRootPath keep their previous values.
            // Only DownloadConfig changes; file paths already stored on tasks are not rewritten
            // here.
            if (!TextUtils.isEmpty(FileUtils3.phonePath)) {
                DownloadConfig.storageType = 2;
                DownloadConfig.downloadRootPath = FileUtils3.phonePath + "duialiving" + File.separator;
            }
        } else {
            if (!TextUtils.isEmpty(FileUtils3.phonePath)) {
                DownloadConfig.storageType = 2;
                DownloadConfig.downloadRootPath = FileUtils3.phonePath + "duialiving" + File.separator;
            } else if (FileUtils3.useSdCard && FileUtils3.storageState == 1) {
//                继续使用sd卡
                DownloadConfig.storageType = 3;
                DownloadConfig.downloadRootPath = FileUtils3.sdCardPath + "duialiving" + File.separator;
            }
        }
    }

    /**
     * Registers the callback under this key in DuiaDownTools.
     */
    public void addCallback(String paramString, DownCallback paramDownCallback) {
        DuiaDownTools.getTools().addCallback(paramString, paramDownCallback);
    }

}
