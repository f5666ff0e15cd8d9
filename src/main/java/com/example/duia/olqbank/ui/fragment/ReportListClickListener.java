package com.example.duia.olqbank.ui.fragment;

import android.view.View;

import com.example.resources.AppResources;

/** The report list's buttons: the analysis of all titles, or of the wrong ones. */
final class ReportListClickListener implements View.OnClickListener {
    private final OlqbankReportListFragment fragment;

    ReportListClickListener(OlqbankReportListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes2.report_jiexi_all) {
            fragment.jump_OlqbankAnswerActivity(0);
        } else if (v.getId() == AppResources.IdRes2.report_jiexi_wrong) {
            fragment.jump_woring_OlqbankAnswerActivity(fragment.startTurn());
        }
    }
}
