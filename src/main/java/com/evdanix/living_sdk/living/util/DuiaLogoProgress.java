/*
 * RelativeLayout that shows an animated loading image. Every constructor calls init, which
 * inflates the same layout, adds it as a child and starts the frame animation of its image. The
 * image in that layout must use an AnimationDrawable as its drawable, or the cast in init throws.
 */
package com.evdanix.living_sdk.living.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.R;

public class DuiaLogoProgress extends RelativeLayout {
    public DuiaLogoProgress(Context context) {
        super(context);
        init(context);
    }

    public DuiaLogoProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public DuiaLogoProgress(Context context, AttributeSet attrs, int value) {
        super(context, attrs, value);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's own params are dropped and addView
        // gives it default ones.
        View view = inflater.inflate(R.layout.lorlevia_logo_progress_item, null);
        addView(view);
        ImageView image=(ImageView) findViewById(R.id.myloading_image_id);
        AnimationDrawable animationDrawable = (AnimationDrawable) image.getDrawable();
        animationDrawable.start();
    }
}
