/*
 * Each edit hands the whole field text to the fragment and saves it at once, so the answer is
 * stored on every keystroke; only afterTextChanged acts.
 */
package com.example.duia.olqbank.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/** The short answer typed on the text page, kept as the user's answer. */
final class AnswerTextWatcher implements TextWatcher {
    private final Olqbank_noPanfen_AnswerFragment fragment;

    AnswerTextWatcher(Olqbank_noPanfen_AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is handed over before save_answer is called.
        fragment.setUserpaper_anser(s.toString());
        fragment.save_answer();
    }
}
