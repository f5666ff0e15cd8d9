package com.evdanix.qbank.question_bank.fragment;

import com.evdanix.qbank.question_bank.bean.Item;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswerItem;

import java.util.List;

/** The blanks of a fill-in question on the solution page: the answer page's boxes, typed into the page's map. */
class TianKongAdapter extends TianKongAdapter2 {

    TianKongAdapter(QBankSolutionFragment fragment, List<Item> items, List<UserPaperAnswerItem> answers) {
        super(fragment.tianKongEdMap, items, answers);
    }
}
