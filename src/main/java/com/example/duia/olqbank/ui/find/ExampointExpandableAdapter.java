/*
 * Feeds an expandable list from parallel lists. The first-level exampoints and their counts are
 * read by group index. Each group has its own list of second-level exampoints and counts, read by
 * child index. Group and child rows are both plain TextViews built by one helper and differ only
 * in their left indent. The fields are protected and final so a subclass can read them.
 */
package com.example.duia.olqbank.ui.find;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Exampoint;

import java.util.ArrayList;
import java.util.List;

/**
 * First-level exampoints, each opening onto its second-level ones, every one with its count of titles
 * (of the kind the type names, e.g. "collect").
 */
public class ExampointExpandableAdapter extends BaseExpandableListAdapter {
    protected final Context context;
    protected final List<Exampoint> firstExampoint;
    /**
     * secondExampoint and secondCounts must line up with firstExampoint group by group, and with
     * each other child by child; a shorter list throws IndexOutOfBoundsException when that row is
     * drawn.
     */
    protected final List<ArrayList<Exampoint>> secondExampoint;
    protected final List<String> firstCounts;
    protected final List<ArrayList<String>> secondCounts;
    protected final String type;

    public ExampointExpandableAdapter(Context context, List<Exampoint> firstExampoint, List<ArrayList<Exampoint>> secondExampoint,
                                      List<String> firstCounts, List<ArrayList<String>> secondCounts, String type) {
        this.context = context;
        this.firstExampoint = firstExampoint;
        this.secondExampoint = secondExampoint;
        this.firstCounts = firstCounts;
        this.secondCounts = secondCounts;
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        return firstExampoint.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return secondExampoint.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstExampoint.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return secondExampoint.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A group is indented 24 px and a child 64, so children sit right of their parent.
        return row(convertView, firstExampoint.get(groupPosition).getName(), firstCounts.get(groupPosition), 24);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(convertView, secondExampoint.get(groupPosition).get(childPosition).getName(),
                secondCounts.get(groupPosition).get(childPosition), 64);
    }

    private View row(View convertView, String name, String count, int indent) {
        // A recycled view is reused only if it is a TextView; anything else is replaced by a new
        // one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(indent, 20, 24, 20);
        // For example, name "Algebra" with count "12" shows as "Algebra  12".
        row.setText(name + "  " + count);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be clicked.
        return true;
    }
}
