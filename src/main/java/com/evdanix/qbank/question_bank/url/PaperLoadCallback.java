package com.evdanix.qbank.question_bank.url;

import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.bean.UserTitleWrong;

import java.util.List;

/** The user's stored records of one kind, handed over (on the main thread) once the server's newer ones are stored. */
public interface PaperLoadCallback {
    void onPapers(List<UserPaper> papers);

    void onWrongTitles(List<UserTitleWrong> wrongs);

    void onCollectTitles(List<UserTitleCollect> collects);
}
