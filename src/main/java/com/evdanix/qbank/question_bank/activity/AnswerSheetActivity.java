/*
 * Lists the papers behind one kind of the user's records for one subject, and opens a paper's
 * report when it is tapped. onCreate reads the "type" and "kemu" extras and maps the type to an
 * index. That index picks both the title-bar text and the query that papersOf runs. Each paper id
 * is then turned into a name through PaperDao. Row i of the list shows paperIds.get(i), and the
 * click handler relies on that to turn a row position into a paper.
 */
package com.evdanix.qbank.question_bank.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.bean.UserTitleWrong;
import com.evdanix.qbank.question_bank.db.PaperDao;
import com.evdanix.qbank.question_bank.db.UserPaperDao;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The category screen's answer sheet: the papers of the subject ("kemu") that the user's records of one kind
 * ("type": "0" answered, "1" not handed in, "2" with wrong titles, "3" with collected titles) stand in; a
 * paper opens its report.
 */
public class AnswerSheetActivity extends Activity {
    private final List<Integer> paperIds = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.qbank_activity_answer_sheet);
        String type = getIntent().getStringExtra("type");
        // Without a "kemu" extra the subject code is 1.
        int kemu = getIntent().getIntExtra("kemu", 1);
        String[] titles = {"已做试卷", "未完成试卷", "错题", "收藏"};
        // A type other than "1", "2" or "3", including a missing extra, falls back to index 0, the
        // answered papers. For example, "2" gives index 2, the wrong titles.
        int index = "1".equals(type) ? 1 : "2".equals(type) ? 2 : "3".equals(type) ? 3 : 0;
        ((TextView) findViewById(IdRes.bar_title)).setText(titles[index]);
        paperIds.addAll(papersOf(index, kemu));
        List<String> rows = new ArrayList<String>();
        PaperDao paperDao = new PaperDao();
        for (int paperId : paperIds) {
            Paper paper = paperDao.getPaper(paperId);
            // A paper that PaperDao does not find, or one with no name, is listed under its id as
            // text, for example "17".
            rows.add(paper != null && paper.getPaperName() != null ? paper.getPaperName() : String.valueOf(paperId));
        }
        ListView list = (ListView) findViewById(IdRes.papers_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnswerReportActivity.start(AnswerSheetActivity.this, paperIds.get(position), false);
            }
        });
        findViewById(IdRes.bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The ids of the subject's papers the records of the kind stand in, each once, in the records' order. */
    private static Set<Integer> papersOf(int index, int kemu) {
        // LinkedHashSet drops repeated paper ids, such as a paper with several wrong or collected
        // titles, and keeps the order of first appearance.
        Set<Integer> ids = new LinkedHashSet<Integer>();
        UserPaperDao dao = new UserPaperDao();
        if (index == 0 || index == 1) {
            List<UserPaper> papers = index == 0 ? dao.selectAllUserAnswer() : dao.selectAllNoDoneQues();
            // A null result from the DAO is treated as an empty list.
            for (UserPaper p : papers == null ? new ArrayList<UserPaper>() : papers) {
                // Records with no subject code or no paper id are skipped. The comparison unboxes
                // the Integer subject code, so the null check has to come first.
                if (p.getSubjectCode() != null && p.getSubjectCode() == kemu && p.getPaperId() != null) {
                    ids.add(p.getPaperId());
                }
            }
        } else if (index == 2) {
            List<UserTitleWrong> wrongs = dao.selectAllWrongAnswerQues();
            for (UserTitleWrong w : wrongs == null ? new ArrayList<UserTitleWrong>() : wrongs) {
                if (w.getSubjectCode() != null && w.getSubjectCode() == kemu && w.getPaperId() != null) {
                    ids.add(w.getPaperId());
                }
            }
        } else {
            List<UserTitleCollect> collects = dao.selectAllCollectAnswerQues();
            for (UserTitleCollect c : collects == null ? new ArrayList<UserTitleCollect>() : collects) {
                if (c.getSubjectCode() != null && c.getSubjectCode() == kemu && c.getPaperId() != null) {
                    ids.add(c.getPaperId());
                }
            }
        }
        return ids;
    }
}
