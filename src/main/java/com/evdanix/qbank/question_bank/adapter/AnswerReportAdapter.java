/*
 * Two nested adapters: the outer one makes a row per type map and sets a new NumberAdapter on that
 * row's grid, telling it the number of the row's first question. firstNumber sums the sizes of the
 * earlier rows' "titleIds" lists, so numbering runs on across rows instead of restarting. Each
 * number cell is coloured from the matching entry of "results". Tapping a cell starts the solution
 * screen by class name with the paper, the user paper, the cell's number as show_id and onetitle
 * set to true.
 */
package com.evdanix.qbank.question_bank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.ColorRes;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The report's list: one row a question type of the paper (the map's "typeName"), with a grid of its
 * questions' numbers (the map's "titleIds", counted on through the rows) coloured by the user's result
 * ("results": 1 right, 0 wrong, null not answered). A number opens the paper's solutions at that question.
 */
public class AnswerReportAdapter extends BaseAdapter {
    public static final String TYPE_NAME = "typeName";
    public static final String TITLE_IDS = "titleIds";
    public static final String RESULTS = "results";
    /**
     * The solution screen is named by a string, so renaming or moving that class breaks the tap
     * without a compile error.
     */
    private static final String SOLUTION_ACTIVITY = "com.evdanix.qbank.question_bank.activity.QBankSolutionActivity";

    private final Context context;
    private final List<Map> resultMaps;
    private final int userPaperId;
    private final int paperId;

    public AnswerReportAdapter(Context context, ArrayList<Map> resultMaps, int userPaperId, int paperId) {
        this.context = context;
        // A null list is taken as empty, so the report shows no rows.
        this.resultMaps = resultMaps != null ? resultMaps : new ArrayList<Map>();
        this.userPaperId = userPaperId;
        this.paperId = paperId;
    }

    @Override
    public int getCount() {
        return resultMaps.size();
    }

    @Override
    public Object getItem(int position) {
        return resultMaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The number the row's first question has in the paper. */
    private int firstNumber(int position) {
        // Re-summed on every draw; e.g. rows with 5, 3 and 4 ids start at 1, 6 and 9.
        int number = 1;
        for (int i = 0; i < position; i++) {
            // Every earlier row's map must hold a "titleIds" list, or this throws.
            number += ((List) resultMaps.get(i).get(TITLE_IDS)).size();
        }
        return number;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.qbank_item_answer_report, parent, false);
        }
        Map row = resultMaps.get(position);
        ((TextView) convertView.findViewById(IdRes.qbank_report_type)).setText(String.valueOf(row.get(TYPE_NAME)));
        GridView grid = (GridView) convertView.findViewById(IdRes.qbank_report_grid);
        // Final so the click listener can capture it; a cell's show_id is first plus its grid
        // index, e.g. the third cell of a row starting at 6 gives 8.
        final int first = firstNumber(position);
        // A new adapter and listener are set on each draw, so a recycled row shows the current
        // map's numbers, not the old ones.
        grid.setAdapter(new NumberAdapter((List<Integer>) row.get(TITLE_IDS), (List<Integer>) row.get(RESULTS), first));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent().setClassName(context, SOLUTION_ACTIVITY);
                intent.putExtra("paper_id", paperId);
                intent.putExtra("userpaper_id", userPaperId);
                intent.putExtra("show_id", first + i);
                intent.putExtra("onetitle", true);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private final class NumberAdapter extends BaseAdapter {
        private final List<Integer> titleIds;
        private final List<Integer> results;
        private final int first;

        NumberAdapter(List<Integer> titleIds, List<Integer> results, int first) {
            this.titleIds = titleIds;
            this.results = results;
            this.first = first;
        }

        @Override
        public int getCount() {
            return titleIds.size();
        }

        @Override
        public Object getItem(int position) {
            return titleIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return titleIds.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView number = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(LayoutRes.qbank_item_answer_report_number, parent, false));
            number.setText(String.valueOf(first + position));
            // "results" must be at least as long as "titleIds"; a null entry means the question
            // was not answered.
            Integer result = results.get(position);
            // Only 1 takes the right colour; any other non-null value takes the wrong colour.
            int colour = result == null ? ColorRes.qbank_report_unanswered
                    : result == 1 ? ColorRes.beijing_green : ColorRes.beijing_red;
            number.setBackgroundColor(context.getResources().getColor(colour));
            return number;
        }
    }
}
