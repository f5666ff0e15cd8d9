/*
 * Turns each collect record into a string before the ArrayAdapter is built: the title is read from
 * the titles store by its id and its text stripped of HTML, and when it is not stored the id
 * itself is shown. All lookups run in the constructor on the calling thread, one store query per
 * record.
 */
package com.evdanix.qbank.question_bank.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.db.TitlesDao;
import com.evdanix.tool_core.utils.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

/** The collected titles: a row a title, its question (or its id when the question is not stored). */
public class CollectAdapter extends ArrayAdapter<String> {
    public CollectAdapter(Context context, ArrayList<UserTitleCollect> collects) {
        super(context, android.R.layout.simple_list_item_1, rows(collects));
    }

    private static List<String> rows(ArrayList<UserTitleCollect> collects) {
        List<String> rows = new ArrayList<String>();
        // A null list gives no rows.
        for (UserTitleCollect collect : collects == null ? new ArrayList<UserTitleCollect>() : collects) {
            Titles title = new TitlesDao().getTitlesByTitleId(collect.getTitleId());
            rows.add(title != null ? HtmlUtils.trimHtml(title.getDes()) : String.valueOf(collect.getTitleId()));
        }
        return rows;
    }
}
