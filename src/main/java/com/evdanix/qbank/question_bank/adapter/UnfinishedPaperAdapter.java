/*
 * Makes one string row per unfinished paper, pairing it with the map at the same index in
 * paperMaps for the name and the "answered" count, so both lists must share one order and
 * paperMaps must be at least as long as papers.
 */
package com.evdanix.qbank.question_bank.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evdanix.qbank.question_bank.bean.UserPaper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The papers not handed in: a row a paper, its name and how many of its questions were answered. */
public class UnfinishedPaperAdapter extends ArrayAdapter<String> {
    public UnfinishedPaperAdapter(Context context, ArrayList<UserPaper> papers, List<Map> paperMaps) {
        super(context, android.R.layout.simple_list_item_1, rows(papers, paperMaps));
    }

    private static List<String> rows(ArrayList<UserPaper> papers, List<Map> paperMaps) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < papers.size(); i++) {
            Integer all = papers.get(i).getAllTitlesNumber();
            // E.g. 7 answered of 20 gives "7/20" before the unit; when the total is null the "/20"
            // part is left out.
            rows.add(paperMaps.get(i).get("paperName") + "  已做" + paperMaps.get(i).get("answered")
                    + (all == null ? "" : "/" + all) + "题");
        }
        return rows;
    }
}
