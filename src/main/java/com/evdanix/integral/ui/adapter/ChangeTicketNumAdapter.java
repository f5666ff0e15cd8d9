package com.evdanix.integral.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.integral.R;

/**
 * Shows the number of entry tickets exchanged, one digit a cell (the activity splits and pads the number).
 */
public class ChangeTicketNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChangeTicketNumAdapter() {
        super(R.layout.intg_item_ticket_num);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_content, item);
    }
}
