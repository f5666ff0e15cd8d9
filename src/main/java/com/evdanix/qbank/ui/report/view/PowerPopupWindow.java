/*
 * Shows the nqbank_power_pop layout in a popup. The constructor stores the context, then initView
 * inflates the layout with it. The popup takes focus, accepts outside touches, has a transparent
 * background, and is as wide as the screen minus 28dp.
 */
package com.evdanix.qbank.ui.report.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.evdanix.qbank.R;

import org.jetbrains.annotations.Nullable;

public final class PowerPopupWindow extends PopupWindow {


    @Nullable
    private View popupView;
    @Nullable
    private Context context;

    public final void initView() {
        this.popupView = LayoutInflater.from(this.context).inflate(R.layout.nqbank_power_pop, null);
        this.setContentView(this.popupView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Color value 0 is fully transparent black.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(28.0F));
        // -2 equals WRAP_CONTENT, so the height follows the inflated layout.
        this.setHeight(-2);
    }

    public PowerPopupWindow(@Nullable Context context) {
        super(context);
        // Must be assigned before initView, which inflates from this.context.
        this.context = context;
        this.initView();
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }

    /**
     * Only replaces the field; popupView stays inflated from the earlier context.
     */
    public final void setContext(@Nullable Context context) {
        this.context = context;
    }

    @Nullable
    public final View getPopupView() {
        return this.popupView;
    }

    public final void setPopupView(@Nullable View popupView) {
        this.popupView = popupView;
    }
}
