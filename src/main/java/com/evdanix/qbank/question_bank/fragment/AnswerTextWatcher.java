package com.evdanix.qbank.question_bank.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/** The solution page's short-answer box: its text is the page's answer. */
class AnswerTextWatcher implements TextWatcher {
    private final QBankSolutionFragment fragment;

    AnswerTextWatcher(QBankSolutionFragment fragment) {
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
