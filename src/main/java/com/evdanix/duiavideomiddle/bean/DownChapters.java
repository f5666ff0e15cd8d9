package com.evdanix.duiavideomiddle.bean;

import java.util.ArrayList;
import java.util.List;

/** A chapter of a downloaded course in the cache list: its downloaded lectures and the edit-mode check. */
public class DownChapters {
    public long chapterId;
    public String chapterName;
    public int chapterOrder;
    public long coureseId;
    public List<Lecture> lectures = new ArrayList<>();
    public boolean isCheck;
}
