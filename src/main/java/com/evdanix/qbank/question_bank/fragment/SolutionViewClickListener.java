package com.evdanix.qbank.question_bank.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.evdanix.qbank.question_bank.IdRes;

/**
 * The solution page's views: the "see the analysis" button of a collected question shows the right answer and
 * the analysis, the voice entry plays the spoken analysis, the video entry opens or closes the analysis video,
 * a tap on the video shows or hides its controls, the full-screen button turns the screen.
 */
class SolutionViewClickListener implements View.OnClickListener {
    private final QBankSolutionFragment fragment;

    SolutionViewClickListener(QBankSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.button_watch_jx) {
            v.setVisibility(View.GONE);
            fragment.rightanswer.setVisibility(View.VISIBLE);
            fragment.linear2.setVisibility(View.VISIBLE);
        } else if (id == IdRes.see_solution_voice_rl) {
            fragment.midiaPlayerOpr();
        } else if (id == IdRes.answer_selution_vidoe) {
            fragment.clickVideoBt();
        } else if (id == IdRes.videoviewholder_nbank || id == IdRes.video_view_bank) {
            fragment.updateControlBar(!fragment.barShow);
        } else if (id == IdRes.play_all_screen1) {
            boolean landscape = fragment.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
            fragment.getActivity().setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
