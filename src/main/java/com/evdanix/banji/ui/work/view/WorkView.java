package com.evdanix.banji.ui.work.view;

import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.qbankbase.bean.exterior.QBankHomeWork;

import java.util.List;
import java.util.Map;

/** The homework page: the class's chapters (from the server or the stored lessons) and each lesson's paper. */
public interface WorkView {
    void setListData(List<ChapterBean> chapters);

    void setListDBData(List<ChapterBean> chapters);

    void setPaperData(Map<Integer, QBankHomeWork.HomeWorkPaper> papers);

    void showNoMarks(int visibility, String text);
}
