package com.evdanix.online_qbank.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.example.duia.olqbank.ui.OlqbankAnswerActivity;

/** Shows the answer screen's guide (swipe to turn the title) once; a tap hides it. */
final class GuideRunnable implements Runnable {
    private final OlqbankAnswerActivity activity;

    GuideRunnable(OlqbankAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.olqbank_answer_yindao.setVisibility(View.VISIBLE);
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("yindao", false).apply();
        }
    }
}
