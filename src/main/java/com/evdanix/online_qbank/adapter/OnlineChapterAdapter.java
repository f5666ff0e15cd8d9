/*
 * Specialises ChapterAdapter for the online chapter page: a chapter's papers go into the list view
 * instead of the grid, and answer() and report() supply the online screens' Intents.
 */
package com.evdanix.online_qbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdanix.online_qbank.ui.Online_qbankHomeworkReportActivity_;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;
import com.example.duia.olqbank.adapter.ChapterAdapter;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.ui.fragment.OlqbankChapterFragment;

import java.util.List;

/**
 * The online chapter page's rows: a chapter's papers as a list; a paper opens the online answer screen
 * (collected as "chapter") or, handed in, the online report.
 */
public class OnlineChapterAdapter extends ChapterAdapter {

    public OnlineChapterAdapter(Context context, OlqbankChapterFragment fragment, List<Paper> chapters,
                                List<List<Paper>> paperLists) {
        super(context, fragment, chapters, paperLists);
    }

    @Override
    protected void showPapers(ChapterViewHolder holder, List<Paper> papers) {
        // Both visibilities are set on every call, so a reused holder never keeps the grid
        // showing.
        holder.gridView.setVisibility(View.GONE);
        holder.listView.setVisibility(View.VISIBLE);
        holder.listView.setAdapter(new ChapterListAdapter(context, papers));
        // Item clicks go to this adapter, which the base class makes an OnItemClickListener.
        holder.listView.setOnItemClickListener(this);
    }

    @Override
    protected Intent answer() {
        // Only the answer Intent carries collect_source; the report Intent carries no extras here.
        return new Intent(context, Online_qbank_AnswerActivity_.class).putExtra("collect_source", "chapter");
    }

    @Override
    protected Intent report() {
        return new Intent(context, Online_qbankHomeworkReportActivity_.class);
    }
}
