/*
 * Shows a list of the papers that hold wrong titles, and opens an answer screen when one is
 * tapped. loadData walks getPaperIds and asks the wrong-title store for each paper's title ids. It
 * fills four lists that share one index and puts the names and counts into a WrongPaperAdapter.
 * onItemClick then reads the paper id and id list at the tapped position. Subclasses change the
 * store, the papers, the empty text and the screen through the protected hooks. initView must run
 * before loadData, because loadData writes to the views that initView finds.
 */
package com.evdanix.online_qbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.db.Paper_Dao;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.example.duia.olqbank.ui.find.QbankPager;
import com.example.duia.olqbank.ui.find.WrongPaperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrong titles' second tab (章节): the chapter papers holding titles answered wrong, each with its
 * count; a paper tapped opens its wrong titles to be answered again ("chapter_xiaomiewrong": one
 * answered right leaves them). The topic and homework tabs are the same on their papers.
 */
public class WrongSecondTabSource extends QbankPager implements AdapterView.OnItemClickListener {
    private ListView error_jl_list;
    private LinearLayout ll_layout_show_no;
    private TextView tv_show;
    private TextView online_count;
    /**
     * These lists run in parallel: index i in each is the same paper and row i of the list, so
     * they must be added to together.
     */
    List<String> titles;
    List<String> wrongs;
    List<Integer> topicPaperId;
    ArrayList<ArrayList<Integer>> titleIDs;
    WrongPaperAdapter adapter;

    public WrongSecondTabSource(Context context) {
        super(context);
    }

    /** The papers' kind, as the answer screen names it. */
    protected String source() {
        return "chapter";
    }

    protected String emptyText() {
        return "章节暂无错题";
    }

    protected UserTitleWrong_Dao getUserTitleWrong_Dao() {
        return new UserTitleWrong_Dao(context);
    }

    /**
     * The default picks the store's paper ids filed under source(); an override may ignore source.
     */
    protected List<Integer> getPaperIds() {
        return getUserTitleWrong_Dao().getPaperIdBySource(source());
    }

    protected Paper getPaper(int paperId) {
        return new Paper_Dao(context).findBy_id(paperId);
    }

    protected Class<?> answerScreen() {
        return Online_qbank_AnswerActivity_.class;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.olqbank_wrong_pager, null);
        error_jl_list = (ListView) view.findViewById(R.id.error_jl_list);
        ll_layout_show_no = (LinearLayout) view.findViewById(R.id.ll_layout_show_no);
        tv_show = (TextView) view.findViewById(R.id.tv_show);
        online_count = (TextView) view.findViewById(R.id.online_count);
        return view;
    }

    @Override
    public void loadData() {
        titles = new ArrayList<String>();
        wrongs = new ArrayList<String>();
        topicPaperId = new ArrayList<Integer>();
        titleIDs = new ArrayList<ArrayList<Integer>>();
        int total = 0;
        for (int paperId : getPaperIds()) {
            // The ids are copied into an ArrayList so they can go into the intent as a
            // Serializable extra.
            ArrayList<Integer> ids = new ArrayList<Integer>(getUserTitleWrong_Dao().getTitleIdByPaperId(paperId));
            // A paper with no wrong titles gets no row and adds nothing to the total.
            if (ids.isEmpty()) {
                continue;
            }
            Paper paper = getPaper(paperId);
            topicPaperId.add(paperId);
            // A paper missing from the store, or one without a name, still gets a row with an
            // empty name, so the four lists stay aligned.
            titles.add(paper != null && paper.getName() != null ? paper.getName() : "");
            wrongs.add("" + ids.size());
            titleIDs.add(ids);
            // For example, papers with 3 and 2 wrong titles give rows "3" and "2" and a total of
            // 5, shown as 共有错题5道.
            total += ids.size();
        }
        // When no paper has wrong titles, the empty layout shows this tab's text, the list and
        // count stay hidden, and no adapter or click listener is set.
        if (titles.isEmpty()) {
            ll_layout_show_no.setVisibility(View.VISIBLE);
            error_jl_list.setVisibility(View.GONE);
            online_count.setVisibility(View.GONE);
            tv_show.setText(emptyText());
            return;
        }
        ll_layout_show_no.setVisibility(View.GONE);
        error_jl_list.setVisibility(View.VISIBLE);
        online_count.setVisibility(View.VISIBLE);
        online_count.setText("共有错题" + total + "道");
        // A new adapter is built on each load, over the lists just rebuilt.
        adapter = new WrongPaperAdapter(context, titles, wrongs);
        error_jl_list.setAdapter(adapter);
        error_jl_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the parallel lists. title_type joins the source with "_xiaomiewrong",
        // for example "chapter_xiaomiewrong", while collect_source is the source alone.
        context.startActivity(new Intent(context, answerScreen())
                .putExtra("paperid", topicPaperId.get(position))
                .putExtra("array", titleIDs.get(position))
                .putExtra("title_type", source() + "_xiaomiewrong")
                .putExtra("collect_source", source()));
    }
}
