/*
 * Full-screen popup over a dimmed backdrop that offers two choices, shooting a photo or picking a
 * picture, with the backdrop itself as a third tap target. All three clicks go to the single
 * listener supplied, which must tell them apart by view id.
 */
package com.evdanix.community.ui.post.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.community.R;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

public class PostChoosePopup extends PopupWindow {

    private View contentView;
    private RelativeLayout bgLayout;
    private TextView shootTextView,picTextView;

    public PostChoosePopup(Activity context, Callbacks.ClickListener clickListener){
        super(context);
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.community_popup_choose,null);
        bgLayout = (RelativeLayout) contentView.findViewById(R.id.rl_bg);
        shootTextView = (TextView) contentView.findViewById(R.id.tv_shoot);
        picTextView = (TextView) contentView.findViewById(R.id.tv_pic);
        BindingClickHelper.bindClicks(bgLayout,clickListener);
        BindingClickHelper.bindClicks(shootTextView,clickListener);
        BindingClickHelper.bindClicks(picTextView,clickListener);
        DensityUtils.getScreenWidth(context);
        CommonUtils2.getScreenHeight(context);
        setContentView(contentView);
        // MATCH_PARENT in both directions, with clipping disabled, lets the window reach past the
        // normal screen bounds so the tint covers everything.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable lets back presses and touches outside the window
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        // Set background
        setBackgroundDrawable(new ColorDrawable(0xa6000000));
    }

    /**
     * Lets callers relabel the two options; the null checks guard views that findViewById might
     * not have found.
     */
    public void setPicText(String s){
        if(picTextView!=null){
            picTextView.setText(s);
        }
    }
    public void setShootText(String s){
        if(shootTextView!=null){
            shootTextView.setText(s);
        }
    }

}
