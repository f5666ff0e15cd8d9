// Stand-in for the zlm subtitle library (not served): reads SRT subtitles into timed lines.
package com.zlm.subtitlelibrary.entity;

import java.util.ArrayList;
import java.util.List;

public class SubtitleInfo {
    private final List<SubtitleLineInfo> subtitleLineInfos = new ArrayList<>();

    public List<SubtitleLineInfo> getSubtitleLineInfos() {
        return subtitleLineInfos;
    }
}
