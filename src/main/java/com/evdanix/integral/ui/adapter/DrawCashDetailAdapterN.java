/*
 * Renders wallet change records through BaseQuickAdapter's single-layout convert callback: a
 * remark, a signed amount, and the change time, plus a status label for withdrawals. Type 1 is
 * income: it shows a "+" amount in an orange-named color with the status hidden. Type -1 is a
 * withdrawal: it shows a "-" amount in a dark color and a status text chosen by item.getStatus().
 */
package com.evdanix.integral.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.integral.R;
import com.evdanix.integral.entity.WalletChangeRecordVo;
import com.evdanix.integral.utils.NumberFormatUtils;
import com.evdanix.tool_core.utils.DateUtils;

public class DrawCashDetailAdapterN extends BaseQuickAdapter<WalletChangeRecordVo,BaseViewHolder>{
    public DrawCashDetailAdapterN() {
        // Passing the layout id to super lets the library inflate the row itself.
        super(R.layout.intg_item_cash_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WalletChangeRecordVo item) {
        item.getId();
        TextView tvDrawState = helper.getView(R.id.tv_draw_state);
        TextView tvChangeCash = helper.getView(R.id.tv_change_cash);
        helper.setText(R.id.tv_cash_why,item.getRemark());
        // item.getType(): 1 是收入，-1 是提现
        if(1 == item.getType()) {
            // A type other than 1 or -1 falls through both branches. The amount and state views
            // then keep whatever a recycled row last showed.
            tvDrawState.setVisibility(View.GONE);
            tvChangeCash.setText("+ " + NumberFormatUtils.formatDouble(item.getMoney()));
            tvChangeCash.setTextColor(mContext.getResources().getColor(R.color.cl_FF8A4D));
        } else if(-1 == item.getType()) {
            // item.getStatus(): 1 已到账，0 处理中，-1 失败
            if(1 == item.getStatus()) {
                tvDrawState.setVisibility(View.VISIBLE);
                tvDrawState.setText("提现成功");
            }else if(0 == item.getStatus()){
                tvDrawState.setVisibility(View.VISIBLE);
                tvDrawState.setText("提现处理中");
            }else if(-1 == item.getStatus()){
                tvDrawState.setVisibility(View.VISIBLE);
                tvDrawState.setText("提现失败");
            }else {
                // A status outside 1, 0 and -1 hides the label instead of leaving stale text.
                tvDrawState.setVisibility(View.GONE);
            }
            tvChangeCash.setText("- " + NumberFormatUtils.formatDouble(item.getMoney()));
            tvChangeCash.setTextColor(mContext.getResources().getColor(R.color.cl_303133));
        }
        // The change time is set for every record, whatever its type.
        helper.setText(R.id.tv_data, DateUtils.formatMinuteDateAlways(item.getChangeTime()));
    }
}
