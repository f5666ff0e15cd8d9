/*
 * One lazily built shared instance drives all the tasks kept in DuiaDownData. init prepares the
 * video, audio and file downloaders, and initData copies type-20 tasks into the CC registry.
 * cheackTaskDownStatus, called on each loop tick, starts at most one waiting task per call. Each
 * per-task call goes through proxy, which picks a downloader by the task's downType. Each method
 * that acts on a task ends by posting one notification to the main thread, where the registered
 * DownCallbacks run in turn.
 */
package com.evdanix.duiadown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evdanix.audiodown.AudioDownProxy;
import com.evdanix.downtool.cc.CcDownloadRegistry;
import com.evdanix.downtool.duia.DownloadConfig;
import com.evdanix.downtool.duia.entity.DownloadInfo;
import com.evdanix.downtool.gensee.DownloadInfoCache;
import com.evdanix.duiadown.model.IDuiaDownProxy;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.download.courseware.TextDownManager;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.videodown.VideoDownHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the download tasks of DuiaDownData: on each tick of the manager's loop it starts the oldest
 * waiting task (status 100) while fewer than DownloadConfig.defaultThreadCount are downloading
 * (status 200), through the downloader of the task's type: video (99) and audio (30) have their
 * own, every other type downloads its URL as a file. Listeners added with addCallback are told of
 * every change, on the main thread.
 */
public class DuiaDownTools {
    /**
     * The field is volatile so that the double-checked locking in getTools never hands another
     * thread a half-built instance.
     */
    private static volatile DuiaDownTools tools;
    /**
     * A concurrent map is used because listeners may be added or removed from any thread while the
     * main thread walks its values; a second addCallback with the same key replaces the first
     * listener.
     */
    private final Map<String, DownCallback> callbacks = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One file downloader is shared by every downType other than 99 and 30, including the recorded
     * (10) and CC replay (20) tasks.
     */
    private final IDuiaDownProxy fileProxy = new FileDownProxy();

    private DuiaDownTools() {
    }

    public static DuiaDownTools getTools() {
        if (tools == null) {
            synchronized (DuiaDownTools.class) {
                if (tools == null) {
                    tools = new DuiaDownTools();
                }
            }
        }
        return tools;
    }

    public void init(Context context) {
        proxy(99).init();
        proxy(30).init();
        fileProxy.init();
    }

    /**
     * Puts the recorded (10) and CC replay (20) tasks into their downloaders' lists.
     */
    public void initData() {
        DownloadInfoCache.loadFromTasks();
        for (DownTaskEntity task : DuiaDownData.getDownTasks().values()) {
            // Only type-20 tasks with no registry entry under their file name are copied, so
            // calling this again leaves an existing entry, with its live status and byte counts,
            // untouched.
            if (task.getDownType() == 20 && !CcDownloadRegistry.getRegistry().containsKey(task.getFileName())) {
                DownloadInfo info = new DownloadInfo();
                info.setFileName(task.getFileName());
                info.setDownloadUrl(task.getDownUrl());
                info.setStatus(task.getStatus());
                info.setStart(task.getStart());
                info.setEnd(task.getEnd());
                CcDownloadRegistry.getRegistry().put(task.getFileName(), info);
            }
        }
    }

    IDuiaDownProxy proxy(int downType) {
        if (downType == 99) {
            return VideoDownHelper.getInstance();
        } else if (downType == 30) {
            return AudioDownProxy.getInstance();
        }
        return fileProxy;
    }

    /**
     * Starts waiting tasks, oldest first, up to the number of downloads allowed at once; on a mobile
     * network only when mobile downloads are allowed.
     */
    public void cheackTaskDownStatus() {
        // The method works on a copy of the values, so tasks added or removed meanwhile do not
        // disturb the counting and sorting.
        List<DownTaskEntity> tasks = new ArrayList<>(DuiaDownData.getDownTasks().values());
        int running = 0;
        for (DownTaskEntity task : tasks) {
            if (task.getStatus() == DownloadConfig.statusCaching) {
                running++;
            }
        }
        boolean mobile = com.evdanix.library.duia_utils.NetworkUtils2.isMobileConnected(
                com.evdanix.tool_core.helper.AppContext.getApplication());
        // Two gates apply. With a limit of 2 and two tasks at statusCaching, nothing starts. On a
        // mobile network nothing starts either, even with none running, unless allowMobileNet is
        // 1.
        if (running < DownloadConfig.defaultThreadCount && (!mobile || DownloadConfig.allowMobileNet == 1)) {
            Collections.sort(tasks, new Comparator<DownTaskEntity>() {
                @Override
                public int compare(DownTaskEntity o1, DownTaskEntity o2) {
                    // Tasks are sorted by ascending id; a null id counts as 0, so such a task
                    // comes before any task with a positive id.
                    return Long.compare(o1.getId() == null ? 0 : o1.getId(), o2.getId() == null ? 0 : o2.getId());
                }
            });
            for (DownTaskEntity task : tasks) {
                if (task.getStatus() == DownloadConfig.statusWaiting) {
                    proxy(task.getDownType()).addDown(task);
                    // The loop stops after the first waiting task, so one call starts at most one
                    // download; filling three free slots takes three calls.
                    break;
                }
            }
        }
        // Listeners are told even when nothing was started.
        notifyCallbacks();
    }

    public void changeStatus(DownTaskEntity task, int status) {
        if (task == null) {
            // A null task is ignored, and no listener is told.
            return;
        }
        proxy(task.getDownType()).changeStatus(task, status);
        notifyCallbacks();
    }

    public void clickAction(Context context, DownTaskEntity task) {
        proxy(task.getDownType()).clickAction(context, task);
        DuiaDownManager.mustLoop();
        notifyCallbacks();
    }

    /**
     * Stops the task's download and removes its file.
     */
    public void delete(DownTaskEntity task) {
        proxy(task.getDownType()).delete(task);
        // The file is removed only when the path is not blank and the file exists; a failed delete
        // is not reported.
        if (CommonUtils2.isNotBlank(task.getFilePath())) {
            File file = new File(task.getFilePath());
            if (file.exists()) {
                file.delete();
            }
        }
        // Entries under the task's file name are dropped from both DownloadInfoCache and
        // CcDownloadRegistry, whatever the task's type.
        DownloadInfoCache.getInfoCache().remove(task.getFileName());
        CcDownloadRegistry.getRegistry().remove(task.getFileName());
        notifyCallbacks();
    }

    public void addCallback(String key, DownCallback callback) {
        if (key != null && callback != null) {
            callbacks.put(key, callback);
        }
    }

    public void removeCallback(String key) {
        if (key != null) {
            callbacks.remove(key);
        }
    }

    private void notifyCallbacks() {
        // With no listeners, nothing is posted.
        if (callbacks.isEmpty()) {
            return;
        }
        // Listeners run later on the main thread, and the map is read at that time, so a listener
        // removed before the post runs is not called. Each change posts its own Runnable, so
        // several quick changes call every listener several times.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownCallback callback : callbacks.values()) {
                    callback.callback();
                }
            }
        });
    }

    /**
     * Downloads the task's URL (column2, else downUrl) into its file.
     */
    static class FileDownProxy implements IDuiaDownProxy {

        @Override
        public void init() {
        }

        @Override
        public void addDown(DownTaskEntity task) {
            // An existing column2 is kept as the address; only a blank one is filled from downUrl,
            // and that value then stays on the task.
            if (!CommonUtils2.isNotBlank(task.getColumn2())) {
                task.setColumn2(task.getDownUrl());
            }
            TextDownManager.getInstance().startEntityDownload(task);
        }

        @Override
        public void changeStatus(DownTaskEntity task, int status) {
            // The running download is stopped only when the task moves to waiting or paused; any
            // other status is just recorded.
            if (status == DownloadConfig.statusWaiting || status == DownloadConfig.statusPaused) {
                TextDownManager.getInstance().stopEntityTask(task);
            }
            task.setStatus(status);
            // The new status is written back through DuiaDownData.updateTask on every call.
            DuiaDownData.updateTask(task);
        }

        @Override
        public void clickAction(Context context, DownTaskEntity task) {
            // A tap pauses a waiting or downloading task and queues a paused or failed one again;
            // a task in any other status is left as it is.
            if (task.getStatus() == DownloadConfig.statusWaiting || task.getStatus() == DownloadConfig.statusCaching) {
                changeStatus(task, DownloadConfig.statusPaused);
            } else if (task.getStatus() == DownloadConfig.statusPaused || task.getStatus() == DownloadConfig.statusCacheFailed) {
                // The task is stopped in TextDownManager before its status becomes waiting again,
                // which is the status cheackTaskDownStatus picks up.
                TextDownManager.getInstance().stopEntity(task);
                changeStatus(task, DownloadConfig.statusWaiting);
            }
        }

        @Override
        public void delete(DownTaskEntity task) {
            // Only the TextDownManager entry is dropped here; DuiaDownTools.delete removes the
            // file and the registry entries afterwards.
            TextDownManager.getInstance().deleteEntity(task);
        }
    }
}
