// Stand-in for Cling (UPnP/DLNA, the library is not served): PositionInfo, where a renderer is in
// its track.
package org.fourthline.cling.support.model;

import org.fourthline.cling.model.ModelUtil;

public class PositionInfo {
    private final String trackDuration;
    private final String relTime;

    public PositionInfo() {
        this("00:00:00", "00:00:00");
    }

    /** Both times as "H:MM:SS" texts, as a renderer reports them. */
    public PositionInfo(String trackDuration, String relTime) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    /** The track's duration in seconds. */
    public long getTrackDurationSeconds() {
        return ModelUtil.fromTimeString(trackDuration);
    }

    /** The elapsed time of the track as "H:MM:SS". */
    public String getRelTime() {
        return relTime;
    }
}
