/*
 * Binds each option's text into a row and marks the row selected when any of the user's answers
 * equals that option's text.
 */
package com.evdanix.qbankbase.view.titleview.tiankong;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;

import java.util.List;

/**
 * The options a picked blank (template 8) can take; an option already put in some blank shows selected.
 */
class OptionAdapter extends BaseQuickAdapter<Title.Option, BaseViewHolder> {
    private final List<Title.Answer> userAnswers;

    OptionAdapter(Context context, List<Title.Option> options, List<Title.Answer> userAnswers) {
        super(R.layout.qbank_item_tiankong_option, options);
        this.mContext = context;
        this.userAnswers = userAnswers;
    }

    @Override
    protected void convert(BaseViewHolder helper, Title.Option item) {
        // The match is by text, so an option counts as used once any blank holds the same text.
        // With no answers, or a null option text, the row stays unselected.
        boolean used = false;
        if (userAnswers != null && item.getOptionDes() != null) {
            for (Title.Answer answer : userAnswers) {
                if (item.getOptionDes().equals(answer.getAnswer())) {
                    used = true;
                }
            }
        }
        helper.setText(R.id.qbank_tiankong_option_tv, item.getOptionDes());
        // Selection is set on every bind, because rows are reused.
        helper.getView(R.id.qbank_tiankong_option_tv).setSelected(used);
    }
}
