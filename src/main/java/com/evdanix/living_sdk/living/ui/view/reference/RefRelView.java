/*
 * Reference-material popup with the same lifecycle as the coupon view: it inflates its layout,
 * wires its post and close buttons, and starts hidden. showSelf shows it, runs one scale animation
 * shared by images x1, x2 and x3, and queues timed messages to RefHandler. The post button reports
 * type 1 to the listener passed to showSelf. Closing or detaching cancels the animation and
 * removes all children, after which showSelf does nothing.
 */
package com.evdanix.living_sdk.living.ui.view.reference;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**

 * @describle:领取资料的关联view

 */

public class RefRelView extends RelativeLayout implements RelCommonObserver {
    private Context context;
    RelativeLayout relSelf;

    SimpleDraweeView mian_img1;

    //播放缩放动画的控件
    private ImageView x1;
    private ImageView x2;
    private ImageView x3;
    /**
     * A new object is loaded on every startAnim and is exposed through getRefAnim; it stays null
     * until showSelf first shows the view.
     */
    public Animation mZlAnim;
    ImageView imgClose;
    TextView tvNum;
    ImageView imgPost;

    //设置参数
    int zlnum = 200;

    RefHandler refHandler;
    RelREFContract.RelPostListener relPostListener;

    public RefRelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RefRelView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        refHandler = new RefHandler(this);
        initView();
        postClick();
        postClose();
        // Hiding at the end of init keeps the view invisible until showSelf.
        closeRel();
    }

    @Override
    public void initView() {
        View.inflate(context, R.layout.get_ziliao, this);
        relSelf = (RelativeLayout) findViewById(R.id.frame_ziliao);
        imgClose = (ImageView) findViewById(R.id.close_ziliao);
        tvNum = (TextView) findViewById(R.id.mian_txtnum_zl);
        imgPost = (ImageView) findViewById(R.id.mian_img3);


        x1 = (ImageView) findViewById(R.id.mian_xing1);
        x2 = (ImageView) findViewById(R.id.mian_xing2);
        x3 = (ImageView) findViewById(R.id.mian_xing3);

        // A clickable root consumes touches that its children don't handle, so they don't reach
        // the views beneath.
        setClickable(true);
    }

    @Override
    public int getObserverType() {
        return 1;
    }

    @Override
    public void postClick() {
        imgPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Passes 1, matching getObserverType, where the coupon view passes 0.
                relPostListener.postbuttonCallBack(1);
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
                // Close uses release, so the children are removed and showSelf cannot show the
                // view again.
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

        if (mZlAnim != null) {
            // One cancel stops all three images, because they share this Animation object.
            mZlAnim.cancel();
        }
        setVisibility(GONE);
        // Once removeAllViews runs, getChildCount is zero, which blocks later showSelf calls.
        removeAllViews();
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
        return null;
    }

    @Override
    public Animation getRefAnim() {
        return mZlAnim;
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

    private void startAnim() {

        tvNum.setText(zlnum + "");

        // A fresh Animation is loaded on each show, replacing the previous reference.
        mZlAnim = AnimationUtils.loadAnimation(this.context, R.anim.ziliao_scale);
        // setAnimation only attaches the animation; start below begins it, and the three images
        // scale in step because they share it.
        x1.setAnimation(mZlAnim);
        x2.setAnimation(mZlAnim);
        x3.setAnimation(mZlAnim);

        mZlAnim.start();

        // Pending 5 and 51 messages are cleared first, so repeated showSelf calls don't stack
        // schedules; unlike the coupon view, no early message is queued.
        refHandler.removeMessages(5);
        refHandler.removeMessages(51);
        int delay_2 = 3000;
        // Queues 40 messages 3 s apart: 39 with what=5 at 3000 to 117000 ms, then one with what=51
        // at 120000 ms.
        for (int i = 0; i < 40; i++) {
            if (i != 39)
                refHandler.sendEmptyMessageDelayed(5, delay_2);
            else {
                refHandler.sendEmptyMessageDelayed(51, delay_2);
            }
            delay_2 += 3000;

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window runs the same teardown as the close button.
        release();
    }

}
