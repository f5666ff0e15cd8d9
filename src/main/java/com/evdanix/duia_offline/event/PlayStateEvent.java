package com.evdanix.duia_offline.event;

/**
 * Whether the downloads of a list are running (start all) or stopped (pause all), for its play button.
 */
public class PlayStateEvent {
    private boolean playing;

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
