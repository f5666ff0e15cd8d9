package com.evdanix.qbank.question_bank.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/** The short-answer box: its text is the answer stored when the question is left. */
class AnswerTextWatcher2 implements TextWatcher {
    private QBankAnswerFragment fragment;

    AnswerTextWatcher2(QBankAnswerFragment fragment) {
        this.fragment = fragment;
    }

    AnswerTextWatcher2() {
    }

    /** The box's text is the page's answer. */
    void answered(String text) {
        fragment.jianDaAnswer = text;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        answered(s.toString());
    }
}
