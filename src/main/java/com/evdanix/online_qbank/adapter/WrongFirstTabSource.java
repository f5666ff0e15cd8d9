/*
 * Fills the wrong titles' exampoint tab. loadData reads first- and second-level exampoints from
 * OnlineExampointDao, counts each second-level one's wrong titles through UserTitleWrong_Dao, and
 * hands names and counts to an expandable list. A child click looks that exampoint's wrong title
 * ids up again and opens the online answer screen with them. initView must run before loadData,
 * which writes to the views it finds. The two exampoint lists stay in fields so onChildClick can
 * map group and child positions back to an exampoint.
 */
package com.evdanix.online_qbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.db.OnlineExampointDao;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.example.duia.olqbank.ui.find.ExampointExpandableAdapter;
import com.example.duia.olqbank.ui.find.QbankPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrong titles' first tab (考点): the exampoint tests' wrong titles by first- and second-level
 * exampoint, each with its count; a second-level one opens its wrong titles to be answered again
 * ("testing_xiaomiewrong": one answered right leaves them).
 */
public class WrongFirstTabSource extends QbankPager implements ExpandableListView.OnChildClickListener {
    private ExpandableListView error_jl_list;
    private LinearLayout ll_layout_show_no;
    private TextView tv_show;
    private TextView online_count;
    /**
     * Index i of secondExampoint holds the children of group i of firstExampoint.
     */
    List<Exampoint> firstExampoint;
    List<ArrayList<Exampoint>> secondExampoint;

    public WrongFirstTabSource(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.olqbank_wrong_exampoint, null);
        error_jl_list = (ExpandableListView) view.findViewById(R.id.error_jl_list);
        ll_layout_show_no = (LinearLayout) view.findViewById(R.id.ll_layout_show_no);
        tv_show = (TextView) view.findViewById(R.id.tv_show);
        online_count = (TextView) view.findViewById(R.id.online_count);
        return view;
    }

    @Override
    public void loadData() {
        firstExampoint = new OnlineExampointDao(context).getFirstExampointByWrong();
        secondExampoint = new OnlineExampointDao(context).getSecondExampointByWrong();
        // An empty state is shown when there is no first-level exampoint or no second-level list
        // at all; the list and the total are hidden.
        if (firstExampoint == null || firstExampoint.isEmpty() || secondExampoint == null) {
            ll_layout_show_no.setVisibility(View.VISIBLE);
            error_jl_list.setVisibility(View.GONE);
            online_count.setVisibility(View.GONE);
            tv_show.setText("考点暂无错题");
            return;
        }
        UserTitleWrong_Dao dao = new UserTitleWrong_Dao(context);
        List<String> firstCounts = new ArrayList<String>();
        List<ArrayList<String>> secondCounts = new ArrayList<ArrayList<String>>();
        int total = 0;
        // secondExampoint needs at least as many entries as firstExampoint, since get(i) is called
        // for each group.
        for (int i = 0; i < firstExampoint.size(); i++) {
            // A null child list becomes empty, so its group counts "0" and the adapter and
            // onChildClick get a list.
            if (secondExampoint.get(i) == null) {
                secondExampoint.set(i, new ArrayList<Exampoint>());
            }
            int first = 0;
            ArrayList<String> counts = new ArrayList<String>();
            for (Exampoint second : secondExampoint.get(i)) {
                // The count is the number of wrong title ids stored for that exampoint. Two groups
                // with children of 3 and 2, and of 4, give firstCounts "5" and "4" and a total of
                // 9.
                int n = dao.getTitleIdBySecondExampointId(second.getId()).size();
                counts.add("" + n);
                first += n;
            }
            firstCounts.add("" + first);
            secondCounts.add(counts);
            total += first;
        }
        ll_layout_show_no.setVisibility(View.GONE);
        error_jl_list.setVisibility(View.VISIBLE);
        online_count.setVisibility(View.VISIBLE);
        online_count.setText("共有错题" + total + "道");
        // Counts go in as strings, parallel to the exampoint lists, with type "wrong".
        error_jl_list.setAdapter(new ExampointExpandableAdapter(context, firstExampoint, secondExampoint, firstCounts, secondCounts, "wrong"));
        error_jl_list.setOnChildClickListener(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        int exampointId = secondExampoint.get(groupPosition).get(childPosition).getId();
        // Ids are read at click time, not taken from the counts, and copied into an ArrayList so
        // they can travel as an Intent extra.
        ArrayList<Integer> titleIds = new ArrayList<Integer>(new UserTitleWrong_Dao(context).getTitleIdBySecondExampointId(exampointId));
        // With no wrong titles left, nothing opens, but the click is still consumed.
        if (!titleIds.isEmpty()) {
            context.startActivity(new Intent(context, Online_qbank_AnswerActivity_.class)
                    .putExtra("array", titleIds)
                    .putExtra("second_exampoint_id", exampointId)
                    .putExtra("title_type", "testing_xiaomiewrong")
                    .putExtra("collect_source", "testing"));
        }
        return true;
    }
}
