package com.evdanix.tool_core.entity;

import java.io.Serializable;

/**
 * The play address of an audio lesson.
 */
public class AudioUrlInfoEntity implements Serializable {
    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
