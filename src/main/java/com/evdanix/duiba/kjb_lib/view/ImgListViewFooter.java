/*
 * A LinearLayout footer that inflates a layout holding a content area, a hint text and a progress
 * bar. setState, showHint and showProgress switch which of the hint and progress is visible.
 * setBottomMargin sets the content's bottom margin within a clamped range, and collapse sets its
 * height to zero.
 */
package com.evdanix.duiba.kjb_lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.utils.ActivityUtils;

public class ImgListViewFooter extends LinearLayout {
    private Context context;
    private View contentView;
    private View progressView;
    private TextView hintView;

    public ImgListViewFooter(Context context) {
        super(context);
        initView(context);
    }


    /**
     * State 1 shows the ready hint and state 2 shows only progress, while any other value shows
     * the normal hint. Both views are hidden first, so only the chosen one remains visible.
     */
    public void setState(int state) {
        hintView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (state == 1) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.kjb_lib_xlistview_footer_hint_ready);
        } else if (state == 2) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    /**
     * Clamps to 0 through 100 dp converted to pixels, so -5 becomes 0 and a value past 100 dp
     * becomes the 100 dp pixel count.
     */
    public void setBottomMargin(int height) {
        if (height < 0) height = 0;
        if (height > ActivityUtils.dipToPx(getContext(), 100))
            height = ActivityUtils.dipToPx(getContext(), 100);
        // The cast requires contentView's parent in the layout to be a LinearLayout.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.bottomMargin;
    }


    public void showHint() {
        hintView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.INVISIBLE);
    }

    public void showProgress() {
        // GONE frees the hint's space, whereas showHint leaves progress INVISIBLE and still taking
        // space.
        hintView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    public void collapse() {
        LinearLayout.LayoutParams footerlayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // No method in this class sets the height back after it has been set to zero.
        footerlayoutParams.height = 0;
        contentView.setLayoutParams(footerlayoutParams);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with no parent, so full-width wrap-content params are applied after addView.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.kjb_lib_xlistview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressView = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

}
