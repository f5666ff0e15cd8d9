package com.evdanix.duiadown.model;

import android.content.Context;

import com.evdanix.textdown.DownTaskEntity;

/**
 * The downloader of one kind of task (video, audio, file) behind the unified download manager.
 */
public interface IDuiaDownProxy {

    void init();

    /** Starts (or prepares) the download of a waiting task. */
    void addDown(DownTaskEntity task);

    void changeStatus(DownTaskEntity task, int status);

    /** A tap on the task in a list: pause a running one, retry a failed one. */
    void clickAction(Context context, DownTaskEntity task);

    void delete(DownTaskEntity task);
}
