package com.evdanix.banji.ui.work.other;

import com.evdanix.qbankbase.bean.exterior.QBankHomeWork;

import duia.lorlevia.core.model.Lesson;

/** A tap on a lesson's homework row: the lesson, its paper (null when it has none) and its chapter. */
public class PaperClickEvent {
    private final Lesson lesson;
    private final QBankHomeWork.HomeWorkPaper paper;
    private final int chapterId;

    public PaperClickEvent(Lesson lesson, QBankHomeWork.HomeWorkPaper paper, int chapterId) {
        this.lesson = lesson;
        this.paper = paper;
        this.chapterId = chapterId;
    }

    public Lesson getLesson() {
        return lesson;
    }

    public QBankHomeWork.HomeWorkPaper getPaper() {
        return paper;
    }

    public int getChapterId() {
        return chapterId;
    }
}
