package com.evdanix.duiavideomiddle.utils;

import android.content.Context;

import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.NormalShareInfo;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The players' shared setting: the player views that hold a media player. reset stops their
 * playback; release frees their players (a later source makes a new one).
 */
public class EnvConfig {
    private static final List<DuiaIjkVideoView> PLAYERS = new ArrayList<>();

    private static final EnvConfig INSTANCE = new EnvConfig();

    private EnvConfig() {
    }

    public static EnvConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The course page's events for the host (15: the lecture list asked for a report, 16: a class's video unlocked,
     * 17: the unlock popup's video unlocked); no host listens in the tree, so they go to the log.
     */
    public void report(int event) {
        android.util.Log.i("EnvConfig", "event " + event);
    }

    public void notifyEvent(int event) {
        report(event);
    }

    public void notifyAction(int event, int classId) {
        android.util.Log.i("EnvConfig", "event " + event + " class " + classId);
    }

    /** The play screen's share of a lecture for the host (its share panel); no host listens in the tree: the log. */
    public void shareVideo(Context context, int videoId, String videoName, String content, String picUrl,
                           long startTime, long endTime, NormalShareInfo shareInfo) {
        android.util.Log.i("EnvConfig", "share video " + videoId + " " + videoName);
    }

    /** The name the Flutter pages' callers use. */
    public static EnvConfig getInstence() {
        return INSTANCE;
    }

    /** The environment's name the Flutter pages take: "test", "rdtest" or "release". */
    public String getDevEvn() {
        int environment = app.facade.AppInfoHelper.getEnvironment2();
        return environment == 127474 ? "test" : environment == 193010 ? "rdtest" : "release";
    }

    /** The kind of login jump the video module asked for last (LoginJumper.allowOnce: 1, a one-time jump). */
    private int jumpType;

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /** A length as the lists give it ("mm:ss", "hh:mm:ss" or whole seconds) in milliseconds; 0 when unreadable. */
    static long lengthMillis(String length) {
        if (length == null || length.trim().isEmpty()) return 0;
        long seconds = 0;
        try {
            for (String part : length.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000;
    }

    /** The lecture's length in ms, or the record's where the lecture has none. */
    public int getLectureDuration(Lecture lecture, UploadBean uploadBean) {
        long length = lengthMillis(lecture.getVideoLength());
        return (int) (length > 0 ? length : getUploadDuration(uploadBean));
    }

    /** The length of the video of a watch record, in ms. */
    public int getUploadDuration(UploadBean uploadBean) {
        return (int) lengthMillis(uploadBean.getVideoLength());
    }

    /** The network the history is uploaded over: 1 Wi-Fi, 2 mobile, 0 none. */
    public int getUploadCount(Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** Seconds of playing added up before the player reports a study record. */
    public int getMaxPlayTime(Context context) {
        return ClockUtils.getInstance().getUploadInterval(context);
    }

    /** A position given as a length ("mm:ss", "hh:mm:ss" or seconds), in ms. */
    public long getVideoPosition(String videoId, String time) {
        return lengthMillis(time);
    }

    public static synchronized void register(DuiaIjkVideoView view) {
        if (!PLAYERS.contains(view)) {
            PLAYERS.add(view);
        }
    }

    public static synchronized void reset() {
        for (DuiaIjkVideoView view : PLAYERS) {
            view.pause();
            view.setSeektoZero(true);
        }
    }

    public static synchronized void release(Context context) {
        for (DuiaIjkVideoView view : new ArrayList<>(PLAYERS)) {
            view.stopPlayback();
        }
        PLAYERS.clear();
    }
}
