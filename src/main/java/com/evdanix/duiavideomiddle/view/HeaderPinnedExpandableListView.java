/*
 * Wraps an ExpandableListView in a FrameLayout and lays over it a pinned header view, built by the
 * adapter, that shows the group at the top of the list and is pushed up as the next group's row
 * reaches it. The scroll listener maps the first visible flat position to its group, has the
 * adapter redraw the header when that group changes, and offsets the header by translation.
 * Expanding or collapsing through this class sets manualScroll, so the next scroll callback
 * instead jumps the list to put the first visible group's row at the top. collapsedCount rises on
 * each collapse and falls on each expand made through this class, and the header is hidden once it
 * reaches the group count. Scroll callbacks do nothing until setAdapter or setAdapterWithExpand
 * has run.
 */
package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.tool_core.utils.CommonUtils2;

/**
 * 文件描述：可悬浮的可折叠控件
 */
public class HeaderPinnedExpandableListView extends FrameLayout {
    private static final String TAG = HeaderPinnedExpandableListView.class.getName();
    public ExpandableListView listView;
    private  BaseChapterAdapter adapter;
    private View headerView;
    /**
     * Group the header was last drawn for; -1 until the first scroll callback; notifyDataChanged
     * redraws this group.
     */
    private int headerGroup = -1;
    /**
     * Set by collapseGroup and expandGroup; cleared by group clicks, expandAll,
     * setSelectionPosition and any non-idle scroll state.
     */
    private boolean manualScroll = false;
    /**
     * Group of the first visible row, recorded on each normal scroll callback and read by the
     * manual-scroll branch.
     */
    int firstVisibleGroup = 0;
    int visibleGroupCount = 0;
    private int collapsedCount = 0;
    private boolean enabled = true;
    public HeaderPinnedExpandableListView(@NonNull Context context,
                                          @Nullable AttributeSet attrs) {
        super(context, attrs);
        listView = createListView(context);
        addView(listView);
    }
    /**
     * Invoked through notifyDataChanged to redraw the header for the group it last showed.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {

        public void onChanged() {
            super.onChanged();
            adapter.updateHeaderView(headerGroup,headerView);
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };
    private ExpandableListView createListView(Context context) {
        ExpandableListView listView = new ExpandableListView(context);
        listView.setDivider(null);
        listView.setGroupIndicator(null);
        listView.setVerticalScrollBarEnabled(false);//隐藏滚动条
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Lets the adapter redraw the header only when the top group changes, not on every
            // scroll pixel.
            private int lastGroup = -1;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (adapter == null) {
                    return;
                }
                // Made visible on every callback; the manual branch may hide it again when all
                // groups are collapsed.
                headerView.setVisibility(VISIBLE);
                if (manualScroll) {
                    // Builds the flat index of firstVisibleGroup: one row per earlier group plus
                    // its children if expanded. With firstVisibleGroup 2, group 0 expanded with 3
                    // children and group 1 collapsed, position1 is 1+1+3+1 = 6, and 6-1 = 5 is
                    // group 2's row.
                    int position1 = 1;
                    for (int i = 0; i < firstVisibleGroup; i++) {
                        position1 = position1 + 1;
                        if (isGroupExpanded(i)) {
                            position1 = position1 + listView.getExpandableListAdapter().getChildrenCount(i);
                        }
                    }
                    Log.e("Header", "position1:" + position1 + " isShoudong：" + manualScroll + " firstVisibleItem:" + firstVisibleItem + " visibleItemCount:" + visibleItemCount + " totalItemCount:" + totalItemCount);
                    listView.setSelectionFromTop(position1 - 1, CommonUtils2.dpToPx(0));
                    // Only when the first visible group is the last group is the header redrawn
                    // from the row actually at the top.
                    if (firstVisibleGroup > adapter.getGroupCount() - 2) {
                        int group = groupForPosition(firstVisibleItem);
                        adapter.updateHeaderView(group, headerView);
                    }
                    if (collapsedCount >= adapter.getGroupCount()) {
                        headerView.setVisibility(GONE);
                    }
                    // The manual branch leaves firstVisibleGroup and the header translation as
                    // they are; manualScroll stays set until a scroll gesture or click clears it.
                    return;
                }
                int group = groupForPosition(firstVisibleItem);
                if (lastGroup != group) {
                    adapter.updateHeaderView(group, headerView);
                    lastGroup = group;
                    headerGroup = group;

                }
                long position = listView.getExpandableListPosition(firstVisibleItem);
                firstVisibleGroup = ExpandableListView.getPackedPositionGroup(position);
                updateHeaderTranslation(group);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A touch or fling scroll clears manualScroll, so normal header tracking resumes
                // once the user scrolls.
                if (scrollState != SCROLL_STATE_IDLE) {
                    manualScroll = false;
                }
                Log.e("Header", "scrollState:" + scrollState + " isShoudong：" + manualScroll);
            }

        });
        listView.setOnGroupClickListener(groupClickListener);
        return listView;
    }

    /**
     * Child rows map to their parent group, so any row gives the group it belongs to.
     */
    private int groupForPosition(int position) {
        return ExpandableListView.getPackedPositionGroup(listView.getExpandableListPosition(position));
    }

    /**
     * Gives null when the group's row is not attached on screen, because getChildAt returns null
     * for an index outside its children.
     */
    private View getGroupViewAt(ExpandableListView listView, int groupPosition) {
        int flatListPosition = listView.getFlatListPosition(
                ExpandableListView.getPackedPositionForGroup(groupPosition));
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int position = flatListPosition - firstVisiblePosition;
        return listView.getChildAt(position);
    }

    /**
     * Does the expand or collapse itself so collapsedCount stays in step, and returns true so the
     * list's own toggle does not run as well.
     */
    public ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            Log.e("VideoTask", "onGroupClick   onGroupClick ");
            manualScroll = false;
            if (parent.isGroupExpanded(groupPosition)) {
                collapsedCount++;
                parent.collapseGroup(groupPosition);
            } else {
                if (collapsedCount > 0) {
                    collapsedCount--;
                }
                parent.expandGroup(groupPosition, false);

            }

            return true;
        }
    };

    /**
     * Pushes the header up by how far the next group's row overlaps it. With header height 100 and
     * the next row's top at 60, translationY is -40; if that row is off screen or at least a
     * header height down, the header sits at 0.
     */
    private void updateHeaderTranslation(int group) {
        View next = getGroupViewAt(listView, group + 1);
        if (next != null) {
            int nextTop = next.getTop();
            int height = headerView.getHeight();
            if (nextTop < height) {
                headerView.setTranslationY(nextTop - height);
                return;
            }
        }
        headerView.setTranslationY(0);
    }

    /**
     * 折叠分组
     */
    public void collapseGroup(int groupPosition) {
        manualScroll = true;
        collapsedCount++;
        listView.collapseGroup(groupPosition);
    }

    /**
     * 展开全部分组
     */
    public void expandAll(BaseChapterAdapter adapter) {
        // Clears manualScroll so the scroll callbacks caused by expanding are tracked normally.
        manualScroll = false;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * 展开组
     */
    public void expandGroup(int groupPosition) {
        manualScroll = true;
        if (collapsedCount > 0) {
            collapsedCount--;
        }
        listView.expandGroup(groupPosition, true);
    }

    public boolean isGroupExpanded(int groupPosition) {
        return listView.isGroupExpanded(groupPosition);
    }

    /**
     * 为列表设置适配器
     */
    /** The same three under the names the chapter adapters call. */
    public boolean isGroupOpen(int groupPosition) {
        return isGroupExpanded(groupPosition);
    }

    public void openGroup(int groupPosition) {
        expandGroup(groupPosition);
    }

    public void closeGroup(int groupPosition) {
        collapseGroup(groupPosition);
    }

    /**
     * The header is added after the list so the FrameLayout draws it on top; the adapter field is
     * set last, so scroll callbacks fired during expandAll return early.
     */
    public void setAdapter(BaseChapterAdapter adapter) {
        listView.setAdapter(adapter);
        expandAll(adapter);
        headerView = adapter.createHeaderView(this);
        addView(headerView);
        this.adapter = adapter;
    }
    /**
     * 设置分组是否可以收起
     */
    public void setIsNeedGroupListener(final boolean isNeedGroupListener) {
           // Replaces any earlier collapse listener; when false, every collapse is undone at once
           // by re-expanding, so groups stay open.
           this.listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
               @Override
               public void onGroupCollapse(int i) {
                   if(!isNeedGroupListener){
                       listView.expandGroup(i);
                   }
               }
           });
    }
    /**
     * 为列表设置适配器
     */
    public void setAdapterWithExpand(BaseChapterAdapter adapter,boolean isexpand) {
        listView.setAdapter(adapter);
        // When isexpand is false only the first group is opened and the rest stay collapsed.
        if(isexpand){
            expandAll(adapter);
        }else {
            listView.expandGroup(0);
        }
        headerView = adapter.createHeaderView(this);
        addView(headerView);
        this.adapter = adapter;

    }

    public void setSelectionPosition(int groupPosition, int childPosition) {
        // Same flat-index sum as the manual-scroll branch, plus the child index. For group 1 with
        // group 0 expanded holding 3 children, povGroup is 1+1+3 = 5, and child 0 gives po 5, the
        // first child below group 1's row at 4.
        int povGroup = 1;
        for (int i = 0; i < groupPosition; i++) {
            povGroup = povGroup + 1;
            if (isGroupExpanded(i)) {
                povGroup = povGroup + listView.getExpandableListAdapter().getChildrenCount(i);
            }
        }
        int po = povGroup + childPosition;
        manualScroll = false;
        Log.e("VideoTask", "setSelectionPosition po: "+po);
        // Smooth-scrolls so the chosen child row ends 50dp below the top of the list.
        listView.smoothScrollToPositionFromTop(po, CommonUtils2.dpToPx(50));
    }

    public void notifyDataChanged() {
        dataObserver.onChanged();
    }
}
