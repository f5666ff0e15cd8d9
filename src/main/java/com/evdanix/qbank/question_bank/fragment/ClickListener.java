package com.evdanix.qbank.question_bank.fragment;

import android.view.View;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.bean.FenLuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounting-entry footer of a collected question: adding starts a new entry (one debit line with no
 * subject chosen), taking away drops the last entry while more than one stands.
 */
class ClickListener implements View.OnClickListener {
    private final QBankSolutionFragment fragment;

    ClickListener(QBankSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int entries = fragment.groupOrNum.size();
        if (v.getId() == IdRes.qbank_answer_fenlu_lv_add_fenlu) {
            List<FenLuItem> entry = new ArrayList<FenLuItem>();
            entry.add(new FenLuItem(1, "借", fragment.pleaseSeleSub, 0.0));
            fragment.groupOrNum.put(entries + 1, entry);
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
