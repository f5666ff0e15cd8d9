/*
 * Shows one editable box per blank of a fill-in question and keeps what the user types in a map
 * keyed by the blank's position. A box starts with the map's text for its position, else the
 * stored answer at the same position in answers, else stays empty with its position plus one as
 * hint (blank 0 shows "1"). The map comes from the caller, so every box writes into it and a later
 * view of the same position reads it back.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.evdanix.qbank.question_bank.bean.Item;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswerItem;

import java.util.List;

/**
 * The blanks of a fill-in question, one box each, holding the user's stored text; what is typed goes into
 * the fragment's map of blank texts (by the blank's place), stored when the question is left.
 */
class TianKongAdapter2 extends BaseAdapter {
    private final java.util.Map<Integer, String> typedTexts;
    private final List<Item> items;
    private final List<UserPaperAnswerItem> answers;

    TianKongAdapter2(QBankAnswerFragment fragment, List<Item> items, List<UserPaperAnswerItem> answers) {
        this(fragment.tianKongEdMap, items, answers);
    }

    TianKongAdapter2(java.util.Map<Integer, String> typedTexts, List<Item> items, List<UserPaperAnswerItem> answers) {
        this.typedTexts = typedTexts;
        this.items = items;
        this.answers = answers;
    }

    @Override
    public int getCount() {
        // A null item list counts as no blanks.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EditText box = new EditText(parent.getContext());
        box.setHint(String.valueOf(position + 1));
        // Typed text wins over the stored answer even when empty: a box the user cleared maps to
        // "" and so stays empty instead of showing the answer again.
        String typed = typedTexts.get(position);
        if (typed != null) {
            box.setText(typed);
        } else if (answers != null && position < answers.size() && answers.get(position).getAnswer() != null) {
            box.setText(answers.get(position).getAnswer());
        }
        // The watcher is added after setText, so filling the box from the stored answer does not
        // write that answer into the map.
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                typedTexts.put(position, s.toString());
            }
        });
        return box;
    }
}
