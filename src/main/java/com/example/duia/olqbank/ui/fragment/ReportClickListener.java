/*
 * Routes the report page's two buttons by view id to the fragment: one shares the score, the other
 * takes the paper again.
 */
package com.example.duia.olqbank.ui.fragment;

import android.view.View;

import com.example.resources.AppResources;

/** The report page's buttons: share the score, or take the paper again. */
final class ReportClickListener implements View.OnClickListener {
    private final OlqbankReportFragment fragment;

    ReportClickListener(OlqbankReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any other view id does nothing.
        if (v.getId() == AppResources.IdRes2.olqbank_tiku_weixin_shear) {
            fragment.fenxiang();
        } else if (v.getId() == AppResources.IdRes2.report_againexam1) {
            // The retake opens with the type that get_typeNew returns for the report's paperType.
            fragment.jump_answerActivity(fragment.get_typeNew(fragment.paperType));
        }
    }
}
