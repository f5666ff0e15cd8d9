/*
 * Flattens the fragment's entries map (entry number to list of rows) into one list of editable
 * rows, and writes every edit straight back through the fragment's by-position setters. getCount
 * sums the rows of all entries. getItem and getView turn a flat position into a row through the
 * fragment's getFenLuItemByPos, so the fragment owns both the data and the position mapping. Each
 * row is built fresh with a tappable side label, an account field and an amount field, whose
 * listeners keep the item in step as the user types.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.bean.FenLuItem;

import java.util.List;

/**
 * The rows of an accounting-entry answer, the entries' rows one after another: each row's side (debit
 * "借" or credit "贷", a tap turns it), its account and its amount, written back into the fragment's entries.
 */
class FenLuAdapter extends BaseAdapter {
    /**
     * Holds the rows (groupOrNum) and maps flat positions to them; the adapter reads the rows
     * through it on every call.
     */
    private final QBankAnswerFragment fragment;
    private final Context context;

    FenLuAdapter(QBankAnswerFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Counts the rows of every entry together, so entries with 2 and 3 rows give 5 positions.
        int count = 0;
        for (List<FenLuItem> rows : fragment.groupOrNum.values()) {
            count += rows.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return fragment.getFenLuItemByPos(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FenLuItem item = fragment.getFenLuItemByPos(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final TextView side = new TextView(context);
        side.setText(item.getJieDai());
        side.setPadding(24, 16, 24, 16);
        side.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new side is taken from the label's current text, not from the item; any text
                // other than "借" turns into "借". It is stored first and then shown.
                String turned = "借".equals(side.getText().toString()) ? "贷" : "借";
                fragment.setFenLuItemJieDaiByPos(position, turned);
                side.setText(turned);
            }
        });
        EditText account = new EditText(context);
        account.setHint(fragment.pleaseSeleSub);
        // The placeholder string stands for "no account chosen", so it stays a hint instead of
        // becoming editable text.
        if (!fragment.pleaseSeleSub.equals(item.getSubjectName())) {
            account.setText(item.getSubjectName());
        }
        account.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field stores the placeholder again, which the display step turns
                // back into an empty field with a hint.
                fragment.setFenLuItemSubjectNameByPos(position,
                        s.length() == 0 ? fragment.pleaseSeleSub : s.toString());
            }
        });
        EditText amount = new EditText(context);
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A null or zero amount leaves the field empty, so a fresh row does not show 0.0.
        if (item.getMoney() != null && item.getMoney() != 0) {
            amount.setText(String.valueOf(item.getMoney()));
        }
        amount.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                double money;
                try {
                    // Empty or unparseable text, such as a lone ".", stores 0, which the display
                    // step then shows as an empty field again.
                    money = s.length() == 0 ? 0 : Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    money = 0;
                }
                fragment.setFenLuItemMoneyByPos(position, money);
            }
        });
        row.addView(side);
        // With zero width and weights 2 and 1, the account field takes two thirds of the space
        // left after the side label and the amount field one third.
        row.addView(account, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        row.addView(amount, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /**
     * Fills the two unused callbacks with no-ops so each field's listener only has to write
     * afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
