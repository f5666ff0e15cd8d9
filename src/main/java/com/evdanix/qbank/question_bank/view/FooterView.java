/*
 * Builds the load-more footer from its layout and lets the list set its hint by state and stretch
 * it by changing the content's bottom margin, which grows as the user pulls up; hide and show
 * remove or restore the content.
 */
package com.evdanix.qbank.question_bank.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.QBankStringRes;

/** The load-more footer of {@link XListView}: state 0 normal, 1 ready, 2 loading; its bottom margin follows the pull up. */
public class FooterView extends LinearLayout {
    private final View content;
    private final TextView hint;

    public FooterView(Context context) {
        super(context);
        // Inflated without a parent, so the layout's own size is not applied; addView gives it
        // full width and wrapped height.
        LinearLayout footer = (LinearLayout) LayoutInflater.from(context).inflate(LayoutRes.qbank_xlistview_footer, null);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content = footer.findViewById(IdRes.xlistview_footer_content);
        hint = (TextView) footer.findViewById(IdRes.xlistview_footer_hint_textview);
    }

    public void setState(int state) {
        // Any state other than 1 or 2 shows the normal hint; loading uses the header's loading
        // text.
        hint.setText(state == 1 ? QBankStringRes.xlistview_footer_hint_ready
                : state == 2 ? QBankStringRes.xlistview_header_hint_loading : QBankStringRes.xlistview_footer_hint_normal);
    }

    public void setBottomMargin(int height) {
        // A negative height is ignored and the margin keeps its last value.
        if (height < 0) return;
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.bottomMargin = height;
        content.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) content.getLayoutParams()).bottomMargin;
    }

    public void hide() {
        content.setVisibility(View.GONE);
    }

    public void show() {
        content.setVisibility(View.VISIBLE);
    }
}
