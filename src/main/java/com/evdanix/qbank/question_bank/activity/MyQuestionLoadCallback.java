/*
 * Receives one of three kinds of record lists from the loader and stores them on the "my
 * questions" activity in the shape its list adapter reads. It then refreshes the header and list,
 * unless the activity is finishing. Papers are filtered by the activity's isNotFinished flag and
 * paired index for index with a map in paperMaps. Wrong titles are counted per paper and per
 * title, and collected titles are stored as given.
 */
package com.evdanix.qbank.question_bank.activity;

import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.bean.UserTitleWrong;
import com.evdanix.qbank.question_bank.constant.QBankTypeCodes;
import com.evdanix.qbank.question_bank.db.PaperDao;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerDao;
import com.evdanix.qbank.question_bank.url.PaperLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "my questions" screen's records came: its papers (not handed in, or handed in, as the screen shows), each
 * with a map of its name and how many questions were answered; its wrong titles grouped by paper (a map a paper:
 * "paperId", "paperName", "titleIds" comma-separated, "wrongTitlecount" the wrong titles, "mostwrongtitlecount"
 * those answered wrongly more than once); or its collections. Then the header and the list are shown.
 */
class MyQuestionLoadCallback implements PaperLoadCallback {
    private final MyQuestionActivity activity;

    MyQuestionLoadCallback(MyQuestionActivity activity) {
        this.activity = activity;
    }

    private static String paperName(Integer paperId) {
        // A null paper id skips the database lookup and yields the text "null". A paper that is
        // not found, or has no name, falls back to its id as text.
        Paper paper = paperId == null ? null : new PaperDao().getPaper(paperId);
        return paper != null && paper.getPaperName() != null ? paper.getPaperName() : String.valueOf(paperId);
    }

    @Override
    public void onPapers(List<UserPaper> papers) {
        activity.paperList = new ArrayList<UserPaper>();
        activity.paperMaps = new ArrayList<Map>();
        for (UserPaper paper : papers) {
            boolean handedIn = paper.getStatus() != null && paper.getStatus() == QBankTypeCodes.PAPER_STATUS_END;
            // Keeps unfinished papers when isNotFinished is true and handed-in ones when it is
            // false. A null status counts as not handed in.
            if (handedIn == activity.isNotFinished) {
                continue;
            }
            // The answered count is the number of answers looked up by the user-paper record's own
            // id; a null list counts as 0.
            List<?> answers = new UserPaperAnswerDao().selectUserAnswerList(paper.getId());
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("paperName", paperName(paper.getPaperId()));
            map.put("answered", answers == null ? 0 : answers.size());
            activity.paperList.add(paper);
            activity.paperMaps.add(map);
        }
        show();
    }

    @Override
    public void onWrongTitles(List<UserTitleWrong> wrongs) {
        // Maps paper id to a map of title id to times wrong. Linked maps keep the order in which
        // papers and titles first appear.
        Map<Integer, Map<Integer, Integer>> byPaper = new LinkedHashMap<Integer, Map<Integer, Integer>>();
        for (UserTitleWrong wrong : wrongs) {
            Map<Integer, Integer> titles = byPaper.get(wrong.getPaperId());
            if (titles == null) {
                byPaper.put(wrong.getPaperId(), titles = new LinkedHashMap<Integer, Integer>());
            }
            Integer times = titles.get(wrong.getTitleId());
            // Example: records for paper 5 with titles 3, 3 and 8 give {3=2, 8=1}. That yields
            // titleIds "3,8", wrongTitlecount 2 and mostwrongtitlecount 1.
            titles.put(wrong.getTitleId(), times == null ? 1 : times + 1);
        }
        activity.wrongList = new ArrayList();
        for (Map.Entry<Integer, Map<Integer, Integer>> paper : byPaper.entrySet()) {
            int often = 0;
            StringBuilder ids = new StringBuilder();
            for (Map.Entry<Integer, Integer> title : paper.getValue().entrySet()) {
                // A comma goes before every id except the first.
                ids.append(ids.length() == 0 ? "" : ",").append(title.getKey());
                often += title.getValue() > 1 ? 1 : 0;
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("paperId", String.valueOf(paper.getKey()));
            map.put("paperName", paperName(paper.getKey()));
            map.put("titleIds", ids.toString());
            map.put("wrongTitlecount", String.valueOf(paper.getValue().size()));
            map.put("mostwrongtitlecount", String.valueOf(often));
            activity.wrongList.add(map);
        }
        show();
    }

    @Override
    public void onCollectTitles(List<UserTitleCollect> collects) {
        activity.collectList = collects;
        show();
    }

    private void show() {
        if (!activity.isFinishing()) {
            activity.setupHeaderAndPopup();
            activity.setupListAdapter();
        }
    }
}
