/*
 * Coupon popup view: it inflates its layout, wires its post and close buttons, and starts hidden.
 * showSelf makes it visible, starts a frame animation and queues a timed run of messages to
 * CouponHandler. The post button forwards to the listener passed to showSelf. Closing or detaching
 * from the window stops the animation and removes all children, and since showSelf needs at least
 * one child, the view cannot be shown again after that.
 */
package com.evdanix.living_sdk.living.ui.view.reference;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**

 * @describle:领取优惠卷的关联view

 */

public class CouponRelView extends RelativeLayout implements RelCommonObserver {
    RelREFContract.RelPostListener relPostListener;
    CouponHandler couponHandler;
    /**
     * 最终带着AnimationDrawable播的控件
     */
    ImageView imgAnim;
    /**
     * 父容器
     */
    RelativeLayout relSelf;
    ImageView imgClose;
    TextView tvNum;
    ImageView imgPost;


    ImageView mian_img4;

    private AnimationDrawable mYhqAnim;
    private Context context;

    /**
     * This count is written into tvNum each time the animation starts, and getLeftNum parses it
     * back.
     */
    int yhnum = 200;

    public CouponRelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CouponRelView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        couponHandler = new CouponHandler(this);
        initView();
        postClick();
        postClose();
        // Hiding last means the view starts invisible, even though the inflated layout is already
        // attached.
        closeRel();

    }

    @Override
    public void initView() {
        View.inflate(context, R.layout.get_youhuiquan, this);
        relSelf = (RelativeLayout) findViewById(R.id.frame_youhuiquan);
        imgClose = (ImageView) findViewById(R.id.close_yhq);
        tvNum = (TextView) findViewById(R.id.mian_txtnum_yh);
        imgPost = (ImageView) findViewById(R.id.mian_img7);
        imgAnim = (ImageView) findViewById(R.id.qianbi1);
        mian_img4 = (ImageView) findViewById(R.id.mian_img4);
        // A clickable root consumes touches that its children don't handle, so they don't reach
        // the views beneath.
        setClickable(true);


    }

    @Override
    public int getObserverType() {
        return 0;
    }

    @Override
    public void postClick() {
        imgPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // relPostListener is set only in showSelf, so this click depends on showSelf
                // having run.
                relPostListener.postbuttonCallBack(0);
                NBSEventTraceEngine.onClickEventExit();

            }
        });
    }

    @Override
    public void postClose() {
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Close calls release, not closeRel, so the children are removed and this popup
                // can no longer be shown.
                release();
                NBSEventTraceEngine.onClickEventExit();

            }
        });
    }

    @Override
    public void closeRel() {
        setVisibility(GONE);
    }

    @Override
    public void release() {
        if (mYhqAnim != null) {
            // 释放动画
            if (mYhqAnim.isRunning()) {
                mYhqAnim.stop();
            }
            // imgAnim is removed separately only when an animation was started; removeAllViews
            // then clears the rest.
            removeView(imgAnim);
        }
        removeAllViews();

        setVisibility(GONE);
    }

    @Override
    public void showSelf(RelREFContract.RelPostListener listener) {
        // The child count check stops the view from showing after release has emptied it.
        if (getChildCount() >= 1) {
            relPostListener = listener;
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
            startAnim();
        }
    }

    @Override
    public boolean isRelVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public TextView getNumLeft() {
        return tvNum;
    }

    @Override
    public int getLeftNum() {
        // Parses tvNum's text as an int, so any text that is not a plain integer throws
        // NumberFormatException.
        return Integer.parseInt(tvNum.getText().toString());
    }

    @Override
    public AnimationDrawable getCouponAnim() {
        return mYhqAnim;
    }

    @Override
    public Animation getRefAnim() {
        return null;
    }

    private void startAnim() {

        tvNum.setText(yhnum + "");

        imgAnim.setBackgroundResource(R.drawable.youhuiquan_list);
        // The background from youhuiquan_list is cast to AnimationDrawable, so that drawable must
        // be an animation-list.
        mYhqAnim = (AnimationDrawable) imgAnim.getBackground();
        mYhqAnim.start();

        // Pending 3, 6 and 61 messages are cleared first, so repeated showSelf calls don't stack
        // schedules.
        couponHandler.removeMessages(3);
        couponHandler.removeMessages(6);
        couponHandler.removeMessages(61);
        // Message 3 fires once at 1250 ms, ahead of the repeating messages.
        couponHandler.sendEmptyMessageDelayed(3, 1250);
        int delay_1 = 3000;
        // Queues 40 messages 3 s apart: 39 with what=6 at 3000 to 117000 ms, then one with what=61
        // at 120000 ms.
        for (int i = 0; i < 40; i++) {
            if (i != 39)
                couponHandler.sendEmptyMessageDelayed(6, delay_1);
            else {
                couponHandler.sendEmptyMessageDelayed(61, delay_1);
            }
            delay_1 += 3000;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window runs the same teardown as the close button.
        release();
    }
}
