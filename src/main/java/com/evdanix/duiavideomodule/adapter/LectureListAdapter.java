/*
 * Backs the two-level chapter and lecture list in a header-pinned expandable list: each chapter is
 * a group and each of its lectures is a child row. Child rows highlight the lecture whose id
 * equals currentLectureId, dim finished lectures, and show a lock icon on locked ones. Group rows
 * highlight the chapter whose id equals currentChapterId and swap the arrow by expansion state.
 * Tapping a lecture row records its chapter as current and forwards the group and child positions
 * to the listener set through setOnChildClickListener. Rows are recycled through view holders
 * stored as view tags.
 */
package com.evdanix.duiavideomodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.evdanix.duiavideomiddle.R;
import com.evdanix.duiavideomiddle.bean.Chapters;
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView;
import com.evdanix.duiavideomiddle.view.BaseChapterAdapter;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;

import java.util.List;

import peltavex.ShapeColorAnimator;

public class LectureListAdapter extends BaseChapterAdapter {
    private Context context;
    private List<Chapters> chapters;
    /**
     * Id of the lecture marked as playing; compared with each lecture's id when child rows are
     * bound.
     */
    private long currentLectureId;
    /**
     * Id of the highlighted chapter; updated in the child click callback, so the new highlight
     * shows only when group rows are next bound.
     */
    private long currentChapterId;
    private HeaderPinnedExpandableListView headerListView;

    /**
     * Called from the child row click callback without a null check, so it must be set before any
     * row can be tapped.
     */
    private OnChildClickListener childClickListener;

    public LectureListAdapter(Context context, List<Chapters> chapters, long currentLectureId, long currentChapterId, HeaderPinnedExpandableListView headerListView) {
        this.context = context;
        this.chapters = chapters;
        this.headerListView = headerListView;
        this.currentLectureId = currentLectureId;
        this.currentChapterId = currentChapterId;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getLectures().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A new row inflates its layout and caches its views in a holder; a recycled row reads the
        // holder back from its tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_content_content, parent, false);
            holder = new ChildViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.table_content_content_text);
            holder.playingView = (LottieAnimationView) convertView.findViewById(R.id.video_iv_tabpop_playing);
            holder.lockView = (ImageView) convertView.findViewById(R.id.video_iv_tabpop_lock);
            holder.contentLayout = (ConstraintLayout) convertView.findViewById(R.id.table_content_cl);
            convertView.setTag(holder);

            // The animator is attached once per inflated row, not on every bind.
            ShapeColorAnimator titleAnimator = new ShapeColorAnimator(holder.playingView);
            titleAnimator.addColorCallbacks();
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Color and both icons are reset first because a recycled row still shows the previous
        // lecture's state.
        holder.titleView.setTextColor(AppContext.getApplication().getResources().
                getColor(R.color.white));
        holder.playingView.setVisibility(View.GONE);
        holder.lockView.setVisibility(View.GONE);
        // A finished lecture gets the dimmed color unless the next check overrides it.
        if (chapters.get(groupPosition).getLectures().get(childPosition).isFinish) {
            holder.titleView.setTextColor(AppContext.getApplication().getResources().
                    getColor(R.color.video_pp_tablefinish_txt));
        }
        // The current lecture wins over the other states: it gets the highlight color and the
        // playing animation, and because of the else-if it never shows the lock even when its lock
        // value is 1.
        if (currentLectureId == chapters.get(groupPosition).getLectures().get(childPosition).id) {
            holder.titleView.setTextColor(AppContext.getApplication().getResources().
                    getColor(R.color.style_color));
            holder.playingView.setVisibility(View.VISIBLE);
        } else if (1 == chapters.get(groupPosition).getLectures().get(childPosition).lock ) {
            holder.lockView.setVisibility(View.VISIBLE);
        }
        // The animation is loaded and started on every bind, even when the playing view is hidden.
        holder.playingView.setAnimation("video_project_play.json");
        holder.playingView.playAnimation();
        holder.titleView.setText(chapters.get(groupPosition).getLectures().get(childPosition).lectureName);
        // The click handler is registered again on each bind, so it uses the positions captured
        // for the row's latest content.
        BindingClickHelper.subscribeClicks(holder.contentLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // The chapter id is stored before the listener runs, so the listener can redraw
                // the list and see the new chapter highlight.
                currentChapterId = chapters.get(groupPosition).id;
                childClickListener.onChildClick(groupPosition, childPosition);
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return chapters.get(groupPosition).lectures.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_content_title, parent, false);
            holder = new GroupViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.table_content_title1);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.table_content_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // For example, with currentChapterId 7 only the chapter whose id is 7 gets the highlight
        // color; every other chapter gets the plain chapter-name color.
        holder.titleView.setTextColor(context.getResources()
                .getColor((chapters.get(groupPosition).id == currentChapterId) ? R.color.style_color : R.color.video_pp_chaptername_txt));
        holder.titleView.setText(chapters.get(groupPosition).chapterName);
        // Expanded groups show the expanded-arrow drawable and collapsed groups show the collapsed
        // one; the context is the same in both cases.
        holder.arrowView.setImageDrawable(ContextCompat
                .getDrawable(isExpanded ? context : context,
                        isExpanded ? R.drawable.video_down_zhankai : R.drawable.video_down_shouhui));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        // The pinned header uses the same layout as group rows, but it is bound separately in
        // bindHeaderView.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_content_title, parent, false);
    }

    /**
     * Builds a new holder on each call instead of caching one. It looks up the title by
     * table_content_title, not the table_content_title1 id used for group rows, hides the divider
     * line and sets only the chapter name, without applying the highlight color or the arrow
     * state.
     */
    @Override
    public void bindHeaderView(int groupPosition, View header) {
        GroupViewHolder holder = new GroupViewHolder();
        holder.titleView = (TextView) header.findViewById(R.id.table_content_title);
        holder.arrowView = (ImageView) header.findViewById(R.id.table_content_arrow);
        holder.lineView = (ImageView) header.findViewById(R.id.table_content_line);
        holder.lineView.setVisibility(View.GONE);
        holder.titleView.setText(chapters.get(groupPosition).chapterName);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches group row views; lineView is filled only for the pinned header.
     */
    static class GroupViewHolder {
        TextView titleView;
        ImageView arrowView;
        ImageView lineView;
    }

    /**
     * Caches child row views, including the clickable container that receives the click handler.
     */
    static class ChildViewHolder {
        TextView titleView;
        LottieAnimationView playingView;
        ImageView lockView;
        ConstraintLayout contentLayout;
    }

    /**
     * Receives the positions of the tapped lecture, after the adapter has marked its chapter as
     * current.
     */
    public interface OnChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }
}
