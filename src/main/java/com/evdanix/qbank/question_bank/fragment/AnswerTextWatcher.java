package com.evdanix.qbank.question_bank.fragment;

/** The solution page's short-answer box: the answer page's box, its text the page's answer. */
class AnswerTextWatcher extends AnswerTextWatcher2 {
    private final QBankSolutionFragment fragment;

    AnswerTextWatcher(QBankSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    void answered(String text) {
        fragment.jianDaAnswer = text;
    }
}
