// Stand-in for the zlm subtitle library (not served): reads SRT subtitles into timed lines.
package com.zlm.subtitlelibrary.entity;

public class SubtitleLineInfo {
    private final int startTime;
    private final int endTime;
    private final String subtitleText;

    public SubtitleLineInfo(int startTime, int endTime, String subtitleText) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.subtitleText = subtitleText;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getSubtitleText() {
        return subtitleText;
    }
}
