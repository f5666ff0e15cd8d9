/*
 * Builds the pull-to-refresh header and shows its content through a height that the list sets as
 * the user pulls; the hint text follows the refresh state.
 */
package com.evdanix.qbank.question_bank.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.QBankStringRes;

/** The pull-to-refresh header of {@link XListView}: its visible height follows the pull; state 0 normal, 1 ready, 2 refreshing. */
public class HeaderView extends LinearLayout {
    private final LinearLayout container;
    private final TextView hint;

    public HeaderView(Context context) {
        super(context);
        container = (LinearLayout) LayoutInflater.from(context).inflate(LayoutRes.qbank_xlistview_header, null);
        // Starts at height 0, so the header is hidden until a pull sets a height.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        hint = (TextView) findViewById(IdRes.xlistview_header_hint_textview);
    }

    public void setState(int state) {
        // State 0 is normal, 1 ready, and any other value, such as 2, shows the loading hint.
        hint.setText(state == 0 ? QBankStringRes.xlistview_header_hint_normal
                : state == 1 ? QBankStringRes.xlistview_header_hint_ready : QBankStringRes.xlistview_header_hint_loading);
    }

    public void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // Negative heights clamp to 0: a call with -30 gives 0, which hides the header.
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        return container.getLayoutParams().height;
    }
}
