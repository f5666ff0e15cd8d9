/*
 * A centred dialog whose single layout switches between the envelope's states by viewType. State 1
 * shows the open button and state 2 shows the money line; 3 and every other value only change the
 * title. pageType sets the state the view starts in, and showViewType moves it later. refresh
 * repaints from the fields and does nothing until the view exists. Clicks are passed to the
 * RedPackageDialogListener, and a share click carries the current viewType and money.
 */
package com.evdanix.integral.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.RobRecordInfoVo;
import com.evdanix.integral.ui.adapter.RobRecordsAdapter;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

import java.util.List;

/**
 * The red envelope of RedEnvelopeActivity: page 1 offers to open it; then the result is shown by view type
 * (2 robbed, with the money; 3 missed; 4 already opened), with sharing, the others' records and the next
 * ticket. The clicks go to the activity through RedPackageDialogListener.
 */
public class RedPackageDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    public interface RedPackageDialogListener {
        void onBuyNextTicketClick();

        void onLookOtherClick();

        void onOpenClick();

        /** countDown 2: shared after a robbed envelope of money. */
        void onShareClick(int countDown, String money);
    }

    private RedPackageDialogListener listener;
    /**
     * pageType is the state the view starts in, and viewType is the state shown now. Both begin at
     * 1, the offer to open.
     */
    private int pageType = 1;
    private int viewType = 1;
    private int shareIntegral;
    private String money = "";
    private TextView titleText;
    private TextView moneyText;
    private TextView shareText;
    private RecyclerView otherPeople;
    private RobRecordsAdapter recordsAdapter;

    /**
     * The back key cancels the dialog, but a touch outside it does not. The dialog sits in the
     * centre of the screen.
     */
    public static RedPackageDialog getInstance() {
        RedPackageDialog dialog = new RedPackageDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    public void setRedPackageDialogListener(RedPackageDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the starting state and the shown state together. onActivityCreated copies pageType into
     * viewType again, so a showViewType call made before the view exists is replaced by pageType.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
        this.viewType = pageType;
    }

    public void setShareIntegral(int shareIntegral) {
        this.shareIntegral = shareIntegral;
        refresh();
    }

    /**
     * Only stores the amount, so the money line changes on the next refresh. To show a robbed
     * envelope, set the money first and then call showViewType(2).
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public void showViewType(int viewType) {
        this.viewType = viewType;
        refresh();
    }

    /**
     * Before onActivityCreated the adapter is null, and the records are dropped without an error.
     * After it, the records replace the list's data and the list is made visible.
     */
    public void showRvOtherPeople(List<RobRecordInfoVo> records) {
        if (recordsAdapter != null) {
            recordsAdapter.setNewData(records);
            otherPeople.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.intg_dialog_red_package, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        titleText = view.findViewById(R.id.tv_red_title);
        moneyText = view.findViewById(R.id.tv_red_money);
        shareText = view.findViewById(R.id.tv_red_share);
        otherPeople = view.findViewById(R.id.rv_red_other_people);
        recordsAdapter = new RobRecordsAdapter();
        otherPeople.setLayoutManager(new LinearLayoutManager(getContext()));
        otherPeople.setAdapter(recordsAdapter);
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.tv_red_open), this);
        BindingClickHelper.subscribeClicks(shareText, this);
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.tv_red_look_other), this);
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.tv_red_buy_next), this);
        // Each time the view is built, the shown state is reset to the starting page and then
        // painted.
        viewType = pageType;
        refresh();
    }

    private void refresh() {
        if (getView() == null) {
            return;
        }
        getView().findViewById(R.id.tv_red_open).setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
        moneyText.setVisibility(viewType == 2 ? View.VISIBLE : View.GONE);
        // The text is set even while the line is hidden. For money "8.8" it reads "8.8元".
        moneyText.setText(money + "元");
        if (viewType == 1) {
            titleText.setText(R.string.intg_red_open_title);
        } else if (viewType == 2) {
            titleText.setText(R.string.intg_red_robbed);
        } else if (viewType == 3) {
            titleText.setText(R.string.intg_red_missed);
        } else {
            // Any viewType other than 1, 2 or 3, for example 4, gets the already-opened title.
            titleText.setText(R.string.intg_red_opened);
        }
        shareText.setText(getString(R.string.intg_red_share, shareIntegral));
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_red_open) {
            listener.onOpenClick();
        } else if (id == R.id.tv_red_share) {
            // viewType is passed as countDown, so a share from the robbed state arrives as
            // countDown 2 together with its money.
            listener.onShareClick(viewType, money);
        } else if (id == R.id.tv_red_look_other) {
            listener.onLookOtherClick();
        } else if (id == R.id.tv_red_buy_next) {
            listener.onBuyNextTicketClick();
        }
    }
}
