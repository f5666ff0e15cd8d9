package com.evdanix.duiavideomiddle.cling;

import com.evdanix.duiavideomiddle.cling.callback.CallbackResult;
import com.evdanix.duiavideomiddle.cling.callback.HomeDataHelper;
import com.evdanix.duiavideomiddle.cling.callback.ItemClickCallback;
import com.evdanix.duiavideomiddle.cling.entity.ClingPositionResponse;

import org.fourthline.cling.support.model.PositionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The casting actions ClingManager runs on the chosen renderer. Each needs a renderer chosen and the UPnP
 * control point up; without them it fails at once. With them it keeps the state it asked for (url, title,
 * playing, position, volume) and reports success; the listeners get the position reads (as ClingPositionResponse),
 * a volume read goes to its own callback's receive.
 */
class ClingPlayControl {
    private final List<ItemClickCallback> listeners = new ArrayList<>();
    private String url;
    private String title;
    private boolean playing;
    private long position;
    private int volume;

    private static boolean ready() {
        ClingManager manager = ClingManager.getInstance();
        return manager.getSelectedDevice() != null && manager.getControlPoint() != null;
    }

    private static void done(HomeDataHelper callback, boolean ok, Object response, String message) {
        if (callback == null) return;
        CallbackResult result = new CallbackResult(response, message);
        if (ok) {
            callback.success(result);
        } else {
            callback.failure(result);
        }
    }

    private boolean run(HomeDataHelper callback, Runnable change) {
        if (!ready()) {
            done(callback, false, null, "no renderer chosen");
            return false;
        }
        change.run();
        done(callback, true, null, null);
        return true;
    }

    void play(String url, String title, HomeDataHelper callback) {
        run(callback, () -> {
            this.url = url;
            this.title = title;
            playing = true;
        });
    }

    void pause(HomeDataHelper callback) {
        run(callback, () -> playing = false);
    }

    void resume(HomeDataHelper callback) {
        run(callback, () -> playing = true);
    }

    void stop(HomeDataHelper callback) {
        run(callback, () -> {
            playing = false;
            position = 0;
        });
    }

    void seek(long progress, HomeDataHelper callback) {
        if (run(callback, () -> position = progress)) {
            for (ItemClickCallback l : new ArrayList<>(listeners)) {
                l.receive(new ClingPositionResponse(new PositionInfo("00:00:00", timeText(position / 1000))));
            }
        }
    }

    void setVolume(int volume, HomeDataHelper callback) {
        run(callback, () -> this.volume = volume);
    }

    void getVolume(ItemClickCallback callback) {
        if (run(callback, () -> { })) {
            callback.receive(new CallbackResult(volume, null));
        }
    }

    /** Seconds as the "H:MM:SS" text a renderer reports. */
    private static String timeText(long seconds) {
        return String.format(java.util.Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    void addListener(ItemClickCallback listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    void removeListener(ItemClickCallback listener) {
        listeners.remove(listener);
    }
}
