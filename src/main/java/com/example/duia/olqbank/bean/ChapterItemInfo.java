package com.example.duia.olqbank.bean;

import java.util.List;

/**
 * The chapter page's data: the subject's chapters and, at the same index, each chapter's papers.
 */
public class ChapterItemInfo {
    private final List<Paper> chapterInfos;
    private final List<List<Paper>> paperLists;

    public ChapterItemInfo(List<Paper> chapterInfos, List<List<Paper>> paperLists) {
        this.chapterInfos = chapterInfos;
        this.paperLists = paperLists;
    }

    public List<Paper> getChapterInfos() {
        return chapterInfos;
    }

    public List<List<Paper>> getPaperLists() {
        return paperLists;
    }
}
