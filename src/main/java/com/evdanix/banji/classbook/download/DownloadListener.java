package com.evdanix.banji.classbook.download;

/** Told, with the download's uid, each time one of the manager's downloads starts, moves on, ends or stops. */
public interface DownloadListener {

    void onDownloadChanged(String key);
}
