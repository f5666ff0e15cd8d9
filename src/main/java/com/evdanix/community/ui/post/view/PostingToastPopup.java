/*
 * Small popup of fixed size, 180 by 120 dp converted to pixels, that shows the posting toast
 * layout; it ignores touches outside itself and animates with the community pop style.
 */
package com.evdanix.community.ui.post.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.evdanix.community.R;
import com.evdanix.library.duia_utils.DensityUtils;

public class PostingToastPopup extends PopupWindow {

    private View contentView;

    public PostingToastPopup(Activity context){
        super(context);
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.community_toast_posting,null);
        setContentView(contentView);
        setWidth(DensityUtils.dip2px(context,180.0F));
        setHeight(DensityUtils.dip2px(context,120.0F));
        // Focusable with outside touch disabled, so taps outside the popup do not dismiss it while
        // it is shown.
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.community_pop_anim);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // Set background
        setBackgroundDrawable(null);

    }

}
