/*
 * Shows one numbered cell per question, reading each question's selected answer when the cell is
 * drawn. The marks follow what the list holds at the next redraw.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.kj.kjb.ColorRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.entity.Question;

import java.util.List;

/** The answer card's grid: each question's number, marked when it has an answer. */
class AnswerCardAdapter extends BaseAdapter {
    private final List<Question> questions;
    private final Context context;

    AnswerCardAdapter(AnswerCardActivity activity, List<Question> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused; its number, state and colour are all set again, so no old
        // mark stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutRes.kjb_item_answer_card, parent, false);
        TextView number = (TextView) view.findViewById(IdRes.kjb_card_num_tv);
        // Numbers start at 1: position 0 shows "1" and position 9 shows "10".
        number.setText(String.valueOf(position + 1));
        // A null or empty answer counts as unanswered (TextUtils.isEmpty); "A" or "AC" counts as
        // answered.
        boolean answered = !TextUtils.isEmpty(questions.get(position).getSelectAnswer());
        number.setSelected(answered);
        // Answered cells get the yello_l colour and the selected state; the others are black.
        number.setTextColor(context.getResources().getColor(answered ? ColorRes.yello_l : android.R.color.black));
        return view;
    }
}
