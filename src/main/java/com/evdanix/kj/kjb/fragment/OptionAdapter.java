/*
 * Each row's letter comes from its position, and whether it is marked is read from the fragment's
 * question when the row is drawn. After the answer changes, notifyDataSetChanged redraws the
 * marks.
 */
package com.evdanix.kj.kjb.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.kj.kjb.ColorRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;

import java.util.HashSet;
import java.util.List;

/**
 * The options of the answer screen's question, lettered A, B, ...; the chosen ones (the question's
 * selected answer, as the fragment keeps it) are marked.
 */
final class OptionAdapter extends BaseAdapter {
    private final AnswerFragment fragment;
    private final List<String> options;
    private final Context context;

    OptionAdapter(AnswerFragment fragment, List<String> options, Context context, String selectAnswer,
                  HashSet<Integer> clickPositions) {
        this.fragment = fragment;
        this.options = options;
        this.context = context;
    }

    /**
     * Position 0 gives "A", 1 gives "B", 3 gives "D". The solution screen's adapter and the click
     * listener use this same mapping, so letters and stored answers agree.
     */
    static String letter(int position) {
        return String.valueOf((char) ('A' + position));
    }

    /**
     * Marked when the answer string holds the letter anywhere: with "AC", positions 0 and 2 are
     * marked and position 1 is not. A null answer marks none.
     */
    boolean isChosen(int position) {
        String answer = fragment.question.getSelectAnswer();
        return answer != null && answer.contains(letter(position));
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
        // A recycled row is reused. Its text, selected state and colour are all set again below,
        // so it never keeps another option's marking.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutRes.kjb_item_answer_option, parent, false);
        TextView text = (TextView) view.findViewById(IdRes.kjb_option_tv);
        text.setText(letter(position) + ". " + options.get(position));
        boolean chosen = isChosen(position);
        text.setSelected(chosen);
        // A chosen row gets the yello_l colour and the selected state; the others are black.
        text.setTextColor(context.getResources().getColor(chosen ? ColorRes.yello_l : android.R.color.black));
        return view;
    }
}
