/*
 * Shows a choice question's options as text rows, each prefixed with a letter taken from its
 * position. Both the answer and solution fragments build the option strings and pass them to the
 * private constructor. A row is marked selected, with the green text colour, when the user's
 * stored answer contains that row's letter.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;

import java.util.List;

/**
 * The options of a choice question (single, multiple, uncertain, true/false), lettered A, B, C, ...; the
 * letters of the user's answer show chosen.
 */
class AnswerSCPOptionAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> options;
    final UserPaperAnswer answer;

    AnswerSCPOptionAdapter(QBankAnswerFragment fragment, Context context, Titles titles, UserPaperAnswer answer) {
        this(context, fragment.initSCPOptions(titles), answer);
    }

    /** The options on the solution page. */
    AnswerSCPOptionAdapter(QBankSolutionFragment fragment, Context context, Titles titles, UserPaperAnswer answer) {
        this(context, fragment.initSCPOptions(titles), answer);
    }

    private AnswerSCPOptionAdapter(Context context, List<String> options, UserPaperAnswer answer) {
        this.context = context;
        this.options = options;
        this.answer = answer;
    }

    /**
     * Adds the position to 'A', so position 0 gives "A" and 2 gives "C".
     */
    static String letter(int position) {
        return String.valueOf((char) ('A' + position));
    }

    /**
     * This is a containment test, so an answer of "AC" marks positions 0 and 2; a null answer, or
     * a null answer text, marks none.
     */
    boolean isChosen(int position) {
        String chosen = answer == null ? null : answer.getAnswer();
        return chosen != null && chosen.contains(letter(position));
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new row is built.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(40, 24, 40, 24);
        row.setText(letter(position) + ". " + options.get(position));
        row.setSelected(isChosen(position));
        row.setTextColor(isChosen(position) ? 0xff47c88a : 0xff333333);
        return row;
    }
}
