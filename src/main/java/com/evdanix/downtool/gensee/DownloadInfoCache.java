/*
 * Keeps a process-wide in-memory map of DownloadInfo records keyed by saved file name, held in
 * static state. loadFromTasks seeds it once from DuiaDownData's task table, keeping only tasks
 * whose download type is 10. updateInfo inserts or refreshes a record. Other classes read the live
 * map through getInfoCache and change the records in place, so every holder sees each status
 * change.
 */
package com.evdanix.downtool.gensee;

import com.evdanix.downtool.duia.entity.DownloadInfo;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.textdown.DownTaskEntity;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadInfoCache {
    private static Map<String, DownloadInfo> infoCache = new ConcurrentHashMap<>();

    /**
     * Synchronized so that two callers for the same path cannot both miss and insert separate
     * records. A record that already exists is updated in place rather than replaced, so
     * references held elsewhere stay current.
     */
    public static synchronized void updateInfo(final String downloadUrl , final String savedPath , final int downStatus) {
        DownloadInfo info = infoCache.get(savedPath);
        if (info != null) {
            info.setStatus(downStatus);
            info.setDownloadUrl(downloadUrl);
            info.setFileName(savedPath);
        } else {
            info = new DownloadInfo();
            info.setStatus(downStatus);
            info.setDownloadUrl(downloadUrl);
            info.setFileName(savedPath);
            infoCache.put(info.getFileName(), info);
        }
    }
    private static DownloadInfo fromTask(DownTaskEntity task) {
        DownloadInfo info = new DownloadInfo();
        if (task != null) {
            info.setFileName(task.getFileName());
            info.setDownloadUrl(task.getDownUrl());
            info.setStatus(task.getStatus());
            info.setEnd(task.getEnd());
        }
        return info;
    }

    public static Map<String, DownloadInfo> getInfoCache() {
        return infoCache;
    }

    /**
     * Runs only while the map is empty, so once any record exists a second call does nothing, even
     * if new tasks were added since.
     */
    public static void loadFromTasks() {
        if (infoCache.size() > 0) {
            return;
        }
        Collection<DownTaskEntity> values = DuiaDownData.getDownTasks().values();
        if (values != null) {
            for (DownTaskEntity task : values) {
                if (task.getDownType() == 10) {
                    DownloadInfo info = fromTask(task);
                    infoCache.put(info.getFileName(), info);
                }
            }
        }
    }
}
