/*
 * Swaps the shared chapter fragment's adapter for OnlineChapterAdapter and reloads chapter data on
 * every resume. When a chapter is unlocked, it hides that row's lock tip and refreshes the row's
 * paper list.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.view.View;

import com.evdanix.online_qbank.adapter.ChapterListAdapter;
import com.evdanix.online_qbank.adapter.OnlineChapterAdapter;
import com.example.duia.olqbank.bean.ChapterItemInfo;
import com.example.duia.olqbank.ui.fragment.OlqbankChapterFragment;

public class Online_qbankChapterFragment extends OlqbankChapterFragment {
    @Override
    public void onLock(int position) {
        // Rows are found by a view id of position + 1000, so this depends on the row views
        // carrying that id; if no view has it, nothing changes.
        View v = lv_olqbank_chapter.findViewById(position + 1000);
        if (v != null) {
            // unlocked: hide the lock tip and refresh the chapter's paper list
            com.example.duia.olqbank.adapter.ChapterAdapter.ChapterViewHolder viewHolder = (com.example.duia.olqbank.adapter.ChapterAdapter.ChapterViewHolder) v.getTag();
            viewHolder.lockTip.setVisibility(View.GONE);
            ((ChapterListAdapter) viewHolder.listView.getAdapter()).refresh();
        }
    }

    @Override
    public com.example.duia.olqbank.adapter.ChapterAdapter getadapter(ChapterItemInfo chapterItemInfo) {
        // The chapter list and paper lists both come from the same ChapterItemInfo, so the adapter
        // sees one consistent snapshot.
        OnlineChapterAdapter adapter = new OnlineChapterAdapter(context, this, chapterItemInfo.getChapterInfos(), chapterItemInfo.getPaperLists());
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
