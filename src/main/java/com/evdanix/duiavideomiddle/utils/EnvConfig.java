package com.evdanix.duiavideomiddle.utils;

import android.content.Context;

import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The players' shared setting: the player views that hold a media player. reset stops their
 * playback; release frees their players (a later source makes a new one).
 */
public class EnvConfig {
    private static final List<DuiaIjkVideoView> PLAYERS = new ArrayList<>();

    private EnvConfig() {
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
