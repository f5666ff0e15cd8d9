package com.evdanix.cyleria.ui.home.event;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class VideoUrlBean implements Serializable {

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

}
