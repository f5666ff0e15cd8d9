package com.evdanix.duiadown;

/**
 * Told when the state of the download tasks changes (added, progress, status, deleted).
 */
public interface DownCallback {
    void callback();
}
