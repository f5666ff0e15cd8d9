/*
 * Binds each chapter to a row inflated from the chapter layout and keeps the row's child views in
 * a holder, so recycled rows skip the lookups. Under the title it fills a grid with the chapter's
 * papers. One instance is the click listener for every row's grid. A tap is resolved through the
 * tapped grid's own adapter, then checked against the user's saved paper record in the database,
 * before a screen is started from the context.
 */
package com.example.duia.olqbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.duia.olqbank.ui.OlqbankChapterReportActivity;
import com.example.duia.olqbank.ui.fragment.OlqbankChapterFragment;
import com.example.resources.AppResources;

import java.util.List;

/**
 * The chapter page's rows: a chapter's name over its papers (a grid here; the online page's rows
 * list them). A row's id is its position + 1000 and its tag the holder, as the page's onLock finds them.
 * The page that callers hand in is not needed. A paper tapped opens its report once the user has handed
 * it in (status 3), else its answer screen.
 */
public class ChapterAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Protected so that subclasses can build views and intents with it.
     */
    protected final Context context;
    private final List<Paper> chapters;
    /**
     * Indexed like chapters: getView reads entry position of both, so this list needs at least as
     * many entries as chapters.
     */
    private final List<List<Paper>> paperLists;

    public ChapterAdapter(Context context, OlqbankChapterFragment fragment, List<Paper> chapters,
                          List<List<Paper>> paperLists) {
        this.context = context;
        this.chapters = chapters;
        this.paperLists = paperLists;
    }

    @Override
    public int getCount() {
        // A null chapter list gives zero rows, so getView and getItem are then never called.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The plain position, not the position + 1000 that is set as the row view's id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder;
        // Only a freshly inflated row is searched for its children; a recycled one brings its
        // holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, AppResources.LayoutIds.olqbank_chapter_item, null);
            holder = new ChapterViewHolder();
            holder.titleText = (TextView) convertView.findViewById(AppResources.IdRes2.olqbank_chapter_title);
            holder.lockIcon = (ImageView) convertView.findViewById(AppResources.IdRes2.olqbank_chapter_lock);
            holder.lockTip = (TextView) convertView.findViewById(AppResources.IdRes2.olqbank_chapter_lock_tip);
            holder.gridView = (GridView) convertView.findViewById(AppResources.IdRes2.olqbank_chapter_grid);
            holder.listView = (ListView) convertView.findViewById(AppResources.IdRes2.olqbank_chapter_list);
            convertView.setTag(holder);
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }
        // Set on every bind, since a recycled row still carries the id of the position it showed
        // before; position 2 gets id 1002.
        convertView.setId(position + 1000);
        holder.titleText.setText(chapters.get(position).getName());
        showPapers(holder, paperLists.get(position));
        return convertView;
    }

    /** The chapter's papers as grid cells. */
    protected void showPapers(ChapterViewHolder holder, List<Paper> papers) {
        // Hides the list so only the grid shows; a new grid adapter is set on each bind, since the
        // row may have shown another chapter.
        holder.listView.setVisibility(View.GONE);
        holder.gridView.setVisibility(View.VISIBLE);
        holder.gridView.setAdapter(new ChapterGridAdapter(context, papers));
        // Every row's grid shares this listener; onItemClick tells the grids apart by its parent
        // argument.
        holder.gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The Paper comes from the grid that was tapped, through its adapter's getItem.
        int paperId = ((Paper) parent.getItemAtPosition(position)).getId();
        Userpaper userpaper = new Userpaper_Dao(context).findone_nan_pId(paperId);
        // A paper the user has no record for (null) goes to the answer screen like any status
        // other than 3; both intents carry the same two extras.
        if (userpaper != null && userpaper.getStatus() == 3) {
            context.startActivity(report().putExtra("paperid", paperId).putExtra("title_type", "chapter"));
        } else {
            context.startActivity(answer().putExtra("paperid", paperId).putExtra("title_type", "chapter"));
        }
    }

    /**
     * Both screens are built through these hooks, so a subclass can start other activities with
     * the same extras.
     */
    protected Intent answer() {
        return new Intent(context, OlqbankAnswerActivity.class);
    }

    protected Intent report() {
        return new Intent(context, OlqbankChapterReportActivity.class);
    }

    public static class ChapterViewHolder {
        public TextView titleText;
        public ImageView lockIcon;
        public TextView lockTip;
        public GridView gridView;
        public ListView listView;
    }
}
