/*
 * Shows a centered confirmation dialog with cancel and exchange buttons and an optional message.
 * Callers set it up by chaining setContentTv and setOnExchangeListener after getInstance, before
 * it is shown. The exchange button hands control to the listener, and cancel dismisses.
 */
package com.evdanix.integral.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.integral.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

/**
 * ClassName: ExchangeTicketDialog
 * Description: 兑换优惠券弹窗
 */
public class ExchangeTicketDialog extends BaseDialogHelper implements Callbacks.ClickListener{

    ExchangeTicketListener exchangeTicketListener;
    private TextView tv_content;
    private String contentSt;




    /**
     * Implemented by the caller to run the exchange. The dialog stays open after the call, so the
     * listener decides when to dismiss it.
     */
    public interface ExchangeTicketListener{
        void exchange();
    }

    public static ExchangeTicketDialog getInstance()
    {
        ExchangeTicketDialog exchangeTicketDialog = new ExchangeTicketDialog();
        exchangeTicketDialog.setCanceledBack(false);
        exchangeTicketDialog.setCanceledOnTouchOutside(false);
        exchangeTicketDialog.setGravity(Gravity.CENTER);
        return exchangeTicketDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.intg_dialog_exchange_ticket, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.tv_cancel),this);
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.tv_exchange),this);
        tv_content = view.findViewById(R.id.tv_content);

        // TextUtils.isEmpty is true for both null and empty text, so the layout's own text stays
        // unless setContentTv gave a non-empty string. The check runs once, so a later
        // setContentTv doesn't change an open dialog.
        if(!TextUtils.isEmpty(contentSt)) tv_content.setText(contentSt);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_exchange){
            // Requires setOnExchangeListener to have been called first; this branch only forwards
            // the tap.
            exchangeTicketListener.exchange();
        }else if(v.getId() == R.id.tv_cancel){
            dismiss();
        }
    }

    public ExchangeTicketDialog setOnExchangeListener(ExchangeTicketListener exchangeTicketListener){
        this.exchangeTicketListener = exchangeTicketListener;
        return this;
    }

    /**
     * 内容
     * @param contentSt
     * @return
     */
    public ExchangeTicketDialog setContentTv(String contentSt){
        this.contentSt = contentSt;
        return this;
    }
}
