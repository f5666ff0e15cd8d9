package com.evdanix.qbank.question_bank.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evdanix.qbank.question_bank.constant.QBankTypeCodes;

/**
 * An option of a collected question, answered again on its solution page: a multiple-choice question's
 * option is added to or taken from the chosen letters, any other question's option is the answer.
 */
class SolutionItemClickListener implements AdapterView.OnItemClickListener {
    private final QBankSolutionFragment fragment;

    SolutionItemClickListener(QBankSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnswerSCPOptionAdapter adapter = fragment.answerSCPOptionAdapter;
        String letter = AnswerSCPOptionAdapter.letter(position);
        String chosen = adapter.answer.getAnswer() == null ? "" : adapter.answer.getAnswer();
        if (fragment.typeCode == QBankTypeCodes.MULTI_CHOICE || fragment.typeCode == QBankTypeCodes.UNCERTAIN_CHOICE) {
            StringBuilder letters = new StringBuilder();
            for (int i = 0; i < adapter.getCount(); i++) {
                String l = AnswerSCPOptionAdapter.letter(i);
                if (chosen.contains(l) != l.equals(letter)) {
                    letters.append(l);
                }
            }
            adapter.answer.setAnswer(letters.toString());
        } else {
            adapter.answer.setAnswer(letter);
        }
        adapter.notifyDataSetChanged();
    }
}
