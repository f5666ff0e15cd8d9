// Stand-in for the video player framework's seek bar (com.evdanix.modulevideo, not in the tree): a SeekBar that
// also holds the marks (time points with a text) the lesson's navigation puts on it.
package com.evdanix.modulevideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class VideoSeekBar extends SeekBar {
    private final List<VideoMark> marks = new ArrayList<>();

    public VideoSeekBar(Context context) {
        super(context);
    }

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoMarks(List<VideoMark> videoMarks) {
        marks.clear();
        if (videoMarks != null) marks.addAll(videoMarks);
        invalidate();
    }

    public List<VideoMark> getVideoMarks() {
        return marks;
    }

    public static class VideoMark {
        public float position;
        public long time;
        public String content;

        public VideoMark(float position, long time, String content) {
            this.position = position;
            this.time = time;
            this.content = content;
        }
    }
}
