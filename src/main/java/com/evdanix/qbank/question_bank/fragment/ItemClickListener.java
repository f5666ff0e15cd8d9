package com.evdanix.qbank.question_bank.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.activity.CourseCategoryActivity;

/**
 * A subject of the home screen: opens its course category, the subject's code as "kemu", its
 * parent's as "skuId" and its full name as "kemu_name" (as CourseCategoryActivity reads them).
 */
class ItemClickListener implements View.OnClickListener {
    private final QBankHomeFragement fragment;
    private final TextView code;
    private final TextView name;
    private final TextView parentCode;

    ItemClickListener(QBankHomeFragement fragment, TextView code, TextView name, TextView parentCode) {
        this.fragment = fragment;
        this.code = code;
        this.name = name;
        this.parentCode = parentCode;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.act, CourseCategoryActivity.class);
        intent.putExtra("kemu", Integer.parseInt(code.getText().toString()));
        intent.putExtra("skuId", Integer.parseInt(parentCode.getText().toString()));
        intent.putExtra("kemu_name", name.getText().toString());
        fragment.startActivity(intent);
    }
}
