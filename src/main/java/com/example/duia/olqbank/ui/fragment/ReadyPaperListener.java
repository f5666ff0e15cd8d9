package com.example.duia.olqbank.ui.fragment;

import com.example.duia.olqbank.adapter.ReportAdapter;

/** A title's number tapped in the report: its analysis, at its place in the paper. */
final class ReadyPaperListener implements ReportAdapter.OnTitleClickListener {
    private final OlqbankReportListFragment fragment;

    ReadyPaperListener(OlqbankReportListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(int titleId) {
        for (int i = 0; i < fragment.titlelist.size(); i++) {
            if (fragment.titlelist.get(i).getId() == titleId) {
                fragment.jump_OlqbankAnswerActivity(i);
                return;
            }
        }
    }
}
