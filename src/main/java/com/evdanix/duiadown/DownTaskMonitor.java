package com.evdanix.duiadown;

import com.evdanix.downtool.duia.DownloadConfig;
import com.evdanix.textdown.DownTaskEntity;

/**
 * Checked by the download service on its timer: while a task waits or downloads, it keeps the
 * download manager's loop running, so a waiting task starts even after the loop has gone idle.
 */
public class DownTaskMonitor {
    private static volatile DownTaskMonitor instance;

    private DownTaskMonitor() {
    }

    public static DownTaskMonitor getInstance() {
        if (instance == null) {
            synchronized (DownTaskMonitor.class) {
                if (instance == null) {
                    instance = new DownTaskMonitor();
                }
            }
        }
        return instance;
    }

    public void check() {
        for (DownTaskEntity task : DuiaDownData.getDownTasks().values()) {
            if (task.getStatus() == DownloadConfig.statusWaiting || task.getStatus() == DownloadConfig.statusCaching) {
                DuiaDownManager.getInstance().loop();
                return;
            }
        }
    }
}
