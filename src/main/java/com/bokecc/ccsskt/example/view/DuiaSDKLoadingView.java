/*
 * Inflates a loading layout with a spinning image and a close button, loads a rotation animation,
 * runs it while the view is attached and cancels it on detach. Tapping the close image finishes
 * the hosting Activity.
 */
package com.bokecc.ccsskt.example.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bokecc.ccsskt.example.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 自定义loading
 */
public class DuiaSDKLoadingView extends RelativeLayout {

    private ImageView loadinganim;
    private Animation mZlAnim;
    private ImageView close_loading;

    /**
     * Only the two-argument constructor inflates the layout, so a view built with this one has no
     * children and its image and animation fields stay null.
     */
    public DuiaSDKLoadingView(Context context) {
        super(context);
    }

    public DuiaSDKLoadingView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置布局文件
        LayoutInflater.from(context).inflate(R.layout.duia_sdk_loading_view, this);
        loadinganim = (ImageView) findViewById(R.id.loadinganim);
        close_loading = (ImageView) findViewById(R.id.close_loading);
        mZlAnim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
        // The context must be an Activity, because the click handler casts it to one in order to
        // finish the screen.
        close_loading.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ((Activity) context).finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The rotation is attached and started here, at construction, and restarted whenever
        // the view is attached.
        loadinganim.setAnimation(mZlAnim);
        mZlAnim.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check covers the one-argument constructor, which never loads the animation.
        if (mZlAnim != null) {
            loadinganim.startAnimation(mZlAnim);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 结束loading
        if (mZlAnim != null) {
            mZlAnim.cancel();
        }
    }
}
