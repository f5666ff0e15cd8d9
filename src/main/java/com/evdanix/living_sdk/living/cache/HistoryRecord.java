/*
 * Maps a table row for xUtils' database layer. Each field sits in the column of the same name,
 * read and written through plain getters and setters.
 */
package com.evdanix.living_sdk.living.cache;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/** Where a downloaded replay was left off: its play path, the position reached and its length. */
@Table(name = "HistoryRecord")
public class HistoryRecord {
    @Column(column = "id")
    private int id;
    @Column(column = "playUrl")
    private String playUrl;
    /**
     * Stored as given; nothing here fixes the unit of progress or duration or checks that progress
     * stays within duration.
     */
    @Column(column = "progress")
    private long progress;
    @Column(column = "duration")
    private long duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
