// Stand-in for the zlm subtitle library (not served): reads SRT subtitles into timed lines.
package com.zlm.subtitlelibrary;

import com.zlm.subtitlelibrary.entity.SubtitleInfo;

public class SubtitleReader {
    private SubtitleInfo subtitleInfo;

    public void setSubtitleInfo(SubtitleInfo subtitleInfo) {
        this.subtitleInfo = subtitleInfo;
    }

    public SubtitleInfo getSubtitleInfo() {
        return subtitleInfo;
    }
}
