// Stand-in for Cling (UPnP/DLNA, the library is not served): a support.model value (position or
// media info of a renderer) under its shrunk name.
package org.fourthline.cling.support.model;

import org.fourthline.cling.model.ModelUtil;

public class q_2 {
    private final String trackDuration;
    private final String relTime;

    public q_2() {
        this("00:00:00", "00:00:00");
    }

    /** Both times as "H:MM:SS" texts, as a renderer reports them. */
    public q_2(String trackDuration, String relTime) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    /** The track's duration in seconds (getTrackDurationSeconds). */
    public long h() {
        return ModelUtil.fromTimeString(trackDuration);
    }

    /** The elapsed time of the track as "H:MM:SS" (getRelTime). */
    public String e() {
        return relTime;
    }
}
