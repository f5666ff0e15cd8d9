package com.evdanix.qbank.question_bank.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.constant.QBankTypeCodes;

/**
 * An option of a choice question tapped: a single or true/false question takes that option's letter as its
 * answer (and the answer screen turns to the next question); a multiple or uncertain one adds or takes away
 * the letter, kept in letter order. The answer is stored at once.
 */
class QBankItemClickListener implements AdapterView.OnItemClickListener {
    /** What the answer screen's handler is told when a single answer was given: turn to the next question. */
    static final int NEXT_TITLE = 1;
    private final QBankAnswerFragment fragment;

    QBankItemClickListener(QBankAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserPaperAnswer answer = fragment.userPaperAnswer;
        if (answer == null || fragment.answerSCPOptionAdapter == null) {
            return;
        }
        String letter = AnswerSCPOptionAdapter.letter(position);
        boolean single = fragment.typeCode == QBankTypeCodes.SINGLE_CHOICE || fragment.typeCode == QBankTypeCodes.JUDGE;
        if (single) {
            answer.setAnswer(letter);
        } else {
            String chosen = answer.getAnswer() == null ? "" : answer.getAnswer();
            chosen = chosen.contains(letter) ? chosen.replace(letter, "") : chosen + letter;
            char[] letters = chosen.toCharArray();
            java.util.Arrays.sort(letters);
            answer.setAnswer(new String(letters));
        }
        fragment.userPaperAnswerDao.saveOrUpdateUserPaperAnswer(answer);
        fragment.answerSCPOptionAdapter.notifyDataSetChanged();
        if (single && fragment.prevHandler != null) {
            fragment.prevHandler.sendEmptyMessageDelayed(NEXT_TITLE, 300);
        }
    }
}
