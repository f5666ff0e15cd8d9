/*
 * Answers a tap on a second-level exampoint in the collections by reading that exampoint's
 * collected title ids from the database. It opens them in the answer screen as collect titles from
 * source "testing".
 */
package com.evdanix.online_qbank.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.evdanix.online_qbank.db.OnlineUserTitleCollect_Dao;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;

import java.util.ArrayList;

/** A second-level exampoint tapped among the collections: its collected titles in the answer screen. */
final class ExampointChildClickListener implements ExpandableListView.OnChildClickListener {
    private final Online_CollcetFragment fragment;

    ExampointChildClickListener(Online_CollcetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // groupPosition picks a child list in secondExampoint, and childPosition picks the
        // exampoint within it.
        int exampointId = fragment.secondExampoint.get(groupPosition).get(childPosition).getId();
        ArrayList<Integer> titleIds = new ArrayList<Integer>(
                new OnlineUserTitleCollect_Dao(fragment.context).getTitleIdBySecondExampointId(exampointId));
        // If no titles are collected under that exampoint, nothing opens.
        if (!titleIds.isEmpty()) {
            fragment.startActivity(new Intent(fragment.context, Online_qbank_AnswerActivity_.class)
                    .putExtra("array", titleIds)
                    .putExtra("second_exampoint_id", exampointId)
                    .putExtra("title_type", "collect")
                    .putExtra("collect_source", "testing"));
        }
        // The tap is reported as handled whether or not a screen opened, so the list does no
        // default handling for it.
        return true;
    }
}
