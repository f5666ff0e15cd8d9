package com.evdanix.qbank.question_bank.fragment;

import android.view.View;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.bean.FenLuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounting-entry answer's footer: "add" starts another entry (one debit row, no account, no amount),
 * "remove" drops the last entry while more than one is left.
 */
class QBankClickListener implements View.OnClickListener {
    private final QBankAnswerFragment fragment;

    QBankClickListener(QBankAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int entries = fragment.groupOrNum.size();
        if (v.getId() == IdRes.qbank_answer_fenlu_lv_add_fenlu) {
            List<FenLuItem> rows = new ArrayList<FenLuItem>();
            rows.add(new FenLuItem(1, "借", fragment.pleaseSeleSub, 0.0));
            fragment.groupOrNum.put(entries + 1, rows);
        } else if (v.getId() == IdRes.qbank_answer_fenlu_lv_sub_fenlu && entries > 1) {
            fragment.groupOrNum.remove(entries);
        } else {
            return;
        }
        if (fragment.fenluAdapter != null) {
            fragment.fenluAdapter.notifyDataSetChanged();
        }
    }
}
