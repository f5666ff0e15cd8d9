/*
 * Opens a tapped collected title on its own in an answer screen. The title id at the tapped
 * position goes into a one-element list under "array", together with its paper id, "collect" as
 * the title type and the fragment's collect_source.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.online_qbank.ui.Online_qbankAnswerActivity_;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;

import java.util.ArrayList;

/** A collected title tapped: it opens in its paper kind's answer screen, read as a collected title. */
final class CollectItemClickListener implements AdapterView.OnItemClickListener {
    private final Online_CollcetpaperFragment fragment;

    CollectItemClickListener(Online_CollcetpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<Integer> titleIds = new ArrayList<Integer>();
        titleIds.add(fragment.collect_titlelist.get(position).getTitle_id());
        // Source "4" opens the homework answer screen; any other source opens the general one,
        // including null, because the test is "4".equals.
        Class<?> screen = "4".equals(fragment.collect_source) ? Online_qbankAnswerActivity_.class : Online_qbank_AnswerActivity_.class;
        fragment.startActivity(new Intent(fragment.context, screen)
                .putExtra("paperid", fragment.collect_titlelist.get(position).getPaper_id())
                .putExtra("array", titleIds)
                .putExtra("title_type", "collect")
                .putExtra("collect_source", fragment.collect_source));
    }
}
