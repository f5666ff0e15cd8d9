package com.evdanix.kj.kjb.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A click on an option of the answer screen: a multiple-choice question (type 2) toggles the
 * option's letter in its answer, the others take the option as their one answer; the choice is
 * saved and the options redrawn.
 */
final class HidePopupListener implements AdapterView.OnItemClickListener {
    private final AnswerFragment fragment;

    HidePopupListener(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String letter = OptionAdapter.letter(position);
        if (fragment.question.getTypeCode() == 2) {
            fragment.abortCheckBoxOptionOptions(letter);
        } else {
            fragment.optionClickPosition = position;
            fragment.question.setSelectAnswer(letter);
            fragment.updateQuestionToDb(fragment.question);
        }
        fragment.answerOptionAdapter.notifyDataSetChanged();
    }
}
