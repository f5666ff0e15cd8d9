/*
 * Unlike the answer screen's adapter, the user's answer is fixed when the adapter is made, so the
 * marks stay as they were given. Letters come from OptionAdapter.letter, so they match the ones
 * the answer screen stored.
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

import java.util.List;

/** The options of a question on the solution screen, lettered A, B, ...; the user's chosen ones are marked. */
final class OptionAdapter2 extends BaseAdapter {
    private final List<String> options;
    private final Context context;
    private final String selectAnswer;

    OptionAdapter2(SeeSolutionFragment fragment, List<String> options, Context context, String selectAnswer) {
        this.options = options;
        this.context = context;
        // The chosen letters as one string, such as "BD"; null marks nothing.
        this.selectAnswer = selectAnswer;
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
        // A recycled row is reused, and its text, state and colour are all set again below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutRes.kjb_item_answer_option, parent, false);
        TextView text = (TextView) view.findViewById(IdRes.kjb_option_tv);
        String letter = OptionAdapter.letter(position);
        text.setText(letter + ". " + options.get(position));
        // A contains test on the fixed answer: with "BD", positions 1 and 3 are marked.
        boolean chosen = selectAnswer != null && selectAnswer.contains(letter);
        text.setSelected(chosen);
        text.setTextColor(context.getResources().getColor(chosen ? ColorRes.yello_l : android.R.color.black));
        return view;
    }
}
