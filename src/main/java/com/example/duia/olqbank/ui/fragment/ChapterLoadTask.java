package com.example.duia.olqbank.ui.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.example.duia.olqbank.bean.ChapterItemInfo;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.db.Paper_Dao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the subject's chapters off the main thread (each chapter paper, type 0, is a chapter with its
 * paper) and hands them to the chapter page's list, or shows the page's "no chapters" text.
 */
public class ChapterLoadTask extends AsyncTask<View, Void, ChapterItemInfo> {
    private final OlqbankChapterFragment fragment;

    public ChapterLoadTask(OlqbankChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ChapterItemInfo doInBackground(View... views) {
        List<Paper> chapters = new Paper_Dao(fragment.context).getPaperListByChapter();
        List<List<Paper>> paperLists = new ArrayList<List<Paper>>();
        for (Paper chapter : chapters) {
            List<Paper> papers = new ArrayList<Paper>();
            papers.add(chapter);
            paperLists.add(papers);
        }
        return new ChapterItemInfo(chapters, paperLists);
    }

    @Override
    protected void onPostExecute(ChapterItemInfo info) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (info.getChapterInfos().isEmpty()) {
            fragment.ll_layout_show_no.setVisibility(View.VISIBLE);
            fragment.show_nodateview();
        } else {
            fragment.ll_layout_show_no.setVisibility(View.GONE);
        }
        fragment.lv_olqbank_chapter.setAdapter(fragment.getadapter(info));
    }
}
