package com.evdanix.qbank.question_bank.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/** The short-answer box: its text is the answer stored when the question is left. */
class AnswerTextWatcher2 implements TextWatcher {
    private final QBankAnswerFragment fragment;

    AnswerTextWatcher2(QBankAnswerFragment fragment) {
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
        fragment.jianDaAnswer = s.toString();
    }
}
