/*
 * Makes one string row per handed-in paper, taking the name from the map at the same index in
 * paperMaps, so both lists must share one order and paperMaps must be at least as long as papers.
 */
package com.evdanix.qbank.question_bank.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evdanix.qbank.question_bank.bean.UserPaper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The papers handed in: a row a paper, its name and the score got. */
public class FinishedPaperAdapter extends ArrayAdapter<String> {
    public FinishedPaperAdapter(Context context, ArrayList<UserPaper> papers, List<Map> paperMaps) {
        super(context, android.R.layout.simple_list_item_1, rows(papers, paperMaps));
    }

    private static List<String> rows(ArrayList<UserPaper> papers, List<Map> paperMaps) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < papers.size(); i++) {
            // A paper without a score is shown as 0.
            Double score = papers.get(i).getGetScore();
            rows.add(paperMaps.get(i).get("paperName") + "  得分" + (score == null ? 0 : score));
        }
        return rows;
    }
}
