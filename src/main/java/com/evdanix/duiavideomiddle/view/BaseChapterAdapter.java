package com.evdanix.duiavideomiddle.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * The chapter/lecture adapter that HeaderPinnedExpandableListView shows: an expandable list adapter that
 * also makes the view pinned over the list's top (in the group row's shape) and binds the group under it.
 * The chapter adapters name these two steps differently (createHeaderView or inflateGroupView;
 * updateHeaderView, bindGroupHeader or bindHeaderView); each name hands on to the next, so an adapter
 * overrides the one it uses.
 */
public abstract class BaseChapterAdapter extends BaseExpandableListAdapter {

    public View createHeaderView(ViewGroup parent) {
        return inflateGroupView(parent);
    }

    /** By default the header is a group row as the adapter draws it (an empty view while there are no groups). */
    public View inflateGroupView(ViewGroup parent) {
        if (getGroupCount() == 0) {
            return new View(parent.getContext());
        }
        return getGroupView(0, false, null, parent);
    }

    /** Binds the group at groupPosition (-1: none) into the pinned header. */
    public void updateHeaderView(int groupPosition, View headerView) {
        bindGroupHeader(groupPosition, headerView);
    }

    public void bindGroupHeader(int groupPosition, View headerView) {
        bindHeaderView(groupPosition, headerView);
    }

    public void bindHeaderView(int groupPosition, View headerView) {
    }
}
