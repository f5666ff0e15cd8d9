/*
 * Builds an overlay that fills its parent and shows one loading picture, centered and turning with
 * the loading_rotate animation.
 */
package com.evdanix.living_sdk.living.ui.control;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;

/**
 * Added over the player's picture when the picture is buffering.
 */
public class DuiaSDKBufferView extends FrameLayout {

    public DuiaSDKBufferView(Context context) {
        super(context);
        // The parameters are set on the view itself, so the overlay still fills its parent when it
        // is added without parameters of its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView sign = new ImageView(context);
        sign.setImageResource(R.drawable.living_loading_a);
        addView(sign, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The turn starts in the constructor, so the sign moves as soon as the view exists.
        Animation turn = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
        sign.startAnimation(turn);
    }
}
