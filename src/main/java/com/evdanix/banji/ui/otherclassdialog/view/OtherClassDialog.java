/*
 * Shows a centered dialog with a tab indicator over a ViewPager whose pages come from
 * OtherClassPagerAdapter, built from the VipClassEntity set before display. The factory sets
 * cancel behavior and setClassBean supplies the data. Once the host activity is created, bindView
 * styles the tabs, links indicator and pager, and installs the adapter. The cancel text only
 * dismisses the dialog.
 */
package com.evdanix.banji.ui.otherclassdialog.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.otherclassdialog.adapter.OtherClassPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.StringUtils2;

public class OtherClassDialog extends BaseDialogHelper {


    public FragmentActivity activity;
    public VipClassEntity classBean;
    IndicatorViewPager indicatorViewPager;

    /**
     * Back press cancels the dialog but a touch outside it does not; callers chain setClassBean on
     * the returned instance.
     */
    public static OtherClassDialog getInstance(){
        OtherClassDialog dialog = new OtherClassDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Must be called before the view is bound, because bindView hands classBean straight to the
     * pager adapter; returns this for chaining.
     */
    public OtherClassDialog setClassBean(VipClassEntity classBean){
        this.classBean = classBean;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_otherclass,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the view built by createView, so binding waits until onActivityCreated,
        // when that view exists.
        View contentView = getView();
        bindView(contentView);

    }

    private void bindView(View contentView) {
        RelativeLayout rl_content_layout = (RelativeLayout) contentView.findViewById(R.id.rl_content_layout);
        rl_content_layout.setBackground(StringUtils2.getShapeDrawable(5, 0, R.color.cl_ffffff, R.color.cl_ffffff));

        FixedIndicatorView fixedIndicatorView = (FixedIndicatorView)contentView.findViewById(R.id.view_indicator);
        int p = StringUtils2.getColor(R.color.cl_47c88a);
        int r = StringUtils2.getColor(R.color.cl_666666);

        // Tab text shifts between the green color for the selected tab and the gray for the others
        // as pages scroll.
        fixedIndicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(p,r));

        // The underline bar is 2dp high and fixed at 66dp wide, both converted to pixels.
        com.shizhefei.view.indicator.slidebar.ColorBar fixedScrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(AppContextHelper.getContext(),StringUtils2.getColor(R.color.cl_47c88a), StringUtils2.dp2px(2.0F));
        fixedScrollBar.setWidth(StringUtils2.dp2px(66.0F));

        fixedIndicatorView.setScrollBar(fixedScrollBar);
        ViewPager viewPager = (ViewPager)contentView.findViewById(R.id.viewPager_middle);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(fixedIndicatorView,viewPager);

        // The child fragment manager scopes the page fragments to this dialog rather than to the
        // hosting activity.
        OtherClassPagerAdapter adapter = new OtherClassPagerAdapter(getChildFragmentManager(),classBean);
        indicatorViewPager.setAdapter(adapter);
        //取消按钮点击
        TextView  tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ClickHelper.setOnClick(tv_cancel, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                // The tracing enter and exit calls bracket the dismiss so the click is recorded as
                // one event.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


}
