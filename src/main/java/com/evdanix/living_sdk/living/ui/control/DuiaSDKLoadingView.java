/*
 * Loading overlay with a rotating image and a close button; closing posts
 * EventShuttingSDKMsg(true) on the default bus and then finishes the Activity the view was
 * inflated in.
 */
package com.evdanix.living_sdk.living.ui.control;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.EventShuttingSDKMsg;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.greenrobot.eventbus.EventBus;

public class DuiaSDKLoadingView extends RelativeLayout {

    private ImageView loadinganim;
    private ImageView close_loading;
    private Animation mZlAnim;

    public DuiaSDKLoadingView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout; views built with the one-argument constructor
     * leave the fields null.
     */
    public DuiaSDKLoadingView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.duia_living_layout_loading, this);
        loadinganim = (ImageView) view.findViewById(R.id.loadinganim);
        close_loading = (ImageView) view.findViewById(R.id.close_loading);
        mZlAnim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
        close_loading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The message is posted before finish(), so subscribers hear of the shutdown
                // before the Activity starts closing; the context has to be an Activity for the
                // cast.
                EventBus.getDefault().post(new EventShuttingSDKMsg(true));
                ((Activity) context).finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Binds and starts the rotation at construction time; detach cancels it, and reattaching
        // restarts it.
        loadinganim.setAnimation(mZlAnim);
        mZlAnim.start();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mZlAnim and loadinganim are set together in the two-argument constructor, so this null
        // check also guards loadinganim for views built with the other constructor.
        if (mZlAnim != null) {
            loadinganim.startAnimation(mZlAnim);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mZlAnim != null) {
            mZlAnim.cancel();
        }
    }
}
