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
    private final java.util.Map<Integer, List<FenLuItem>> groupOrNum;
    private final String pleaseSeleSub;
    private QBankAnswerFragment fragment;

    QBankClickListener(QBankAnswerFragment fragment) {
        this(fragment.groupOrNum, fragment.pleaseSeleSub);
        this.fragment = fragment;
    }

    QBankClickListener(java.util.Map<Integer, List<FenLuItem>> groupOrNum, String pleaseSeleSub) {
        this.groupOrNum = groupOrNum;
        this.pleaseSeleSub = pleaseSeleSub;
    }

    /** The entries' adapter, told of the change (none yet: nothing to tell). */
    FenLuAdapter adapter() {
        return fragment.fenluAdapter;
    }

    @Override
    public void onClick(View v) {
        int entries = groupOrNum.size();
        if (v.getId() == IdRes.qbank_answer_fenlu_lv_add_fenlu) {
            List<FenLuItem> rows = new ArrayList<FenLuItem>();
            rows.add(new FenLuItem(1, "借", pleaseSeleSub, 0.0));
            groupOrNum.put(entries + 1, rows);
        } else if (v.getId() == IdRes.qbank_answer_fenlu_lv_sub_fenlu && entries > 1) {
            groupOrNum.remove(entries);
        } else {
            return;
        }
        if (adapter() != null) {
            adapter().notifyDataSetChanged();
        }
    }
}
