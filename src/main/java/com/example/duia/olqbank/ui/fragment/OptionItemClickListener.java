package com.example.duia.olqbank.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.example.duia.olqbank.common.PaperTypeHelper;
import com.example.duia.olqbank.utils.AnswerParser;

import java.util.HashSet;

/**
 * An option tapped on the choice page: a single choice or true/false title takes it as the answer,
 * is judged and turns the page; a multiple choice title adds or drops it and waits for the commit.
 */
final class OptionItemClickListener implements AdapterView.OnItemClickListener {
    private final Olqbank_jiandan_AnswerFragment fragment;

    OptionItemClickListener(Olqbank_jiandan_AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.is_hidder) {
            return;
        }
        int type = fragment.title_typeCode;
        if (type == PaperTypeHelper.SINGLE_CHOICE || type == PaperTypeHelper.JUDGMENT) {
            HashSet<Integer> chosen = new HashSet<Integer>();
            chosen.add(position);
            fragment.init_answer().setAnswer(AnswerParser.toAnswer(chosen));
            fragment.kaodian_panfen();
            fragment.answerSCPOptionAdapter.notifyDataSetChanged();
            fragment.jump_title(fragment.index);
        } else if (type == PaperTypeHelper.MULTIPLE_CHOICE || type == PaperTypeHelper.INDEFINITE_CHOICE) {
            HashSet<Integer> chosen = AnswerParser.parseMultipleChoice(fragment.init_answer().getAnswer());
            if (!chosen.remove(position)) {
                chosen.add(position);
            }
            fragment.userPaperAnswer.setAnswer(AnswerParser.toAnswer(chosen));
            fragment.answerSCPOptionAdapter.notifyDataSetChanged();
        }
    }
}
