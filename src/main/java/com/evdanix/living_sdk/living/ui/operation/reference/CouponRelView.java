/*
 * Shows a dismissible coupon panel that, when displayed, plays a frame animation, resets its
 * counter text and schedules a run of delayed messages on its own CouponHandler. Construction
 * inflates the layout, wires the claim and close clicks and leaves the panel hidden; showSelf
 * later stores the listener and makes the panel visible. Close clicks and detachment both call
 * release, which stops the animation and removes every child, so any later showSelf call is
 * ignored by its child-count check. The claim click reports type 0 to the listener, the same value
 * getObserverType returns.
 */
package com.evdanix.living_sdk.living.ui.operation.reference;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 优惠券
 */

public class CouponRelView extends RelativeLayout implements RelCommonObserver{
    private Context context;

    RelativeLayout relSelf;
    SimpleDraweeView imgPost;
    SimpleDraweeView mian_img4;
    ImageView imgClose;
    TextView tvNum;
    ImageView imgAnim;
    RelREFContract.RelPostListener relPostListener;
    CouponHandler couponHandler;
    /**
     * Value written into the counter on each showing; it starts at 200 and is only read in this
     * class.
     */
    int yhnum = 200;
    /**
     * Null until the first startAnim, which is why release checks it before stopping.
     */
    private AnimationDrawable mYhqAnim;

    public CouponRelView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CouponRelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // One handler is kept for the view's whole life, which lets startAnim clear messages still
        // queued from an earlier showing.
        couponHandler = new CouponHandler(this);
        initView();
        postClick();
        postClose();
        // The panel starts hidden and becomes visible only through showSelf.
        closeRel();
    }

    /**
     * 优惠券布局绘制
     */
    @Override
    public void initView() {
        // Inflating with this view as parent adds the layout's children here, and showSelf needs
        // at least one child to be present.
        inflate(context, R.layout.duia_living_layout_yhq,this);
        relSelf = (RelativeLayout) findViewById(R.id.frame_youhuiquan);
        imgClose = (ImageView) findViewById(R.id.close_yhq);
        tvNum = (TextView) findViewById(R.id.mian_txtnum_yh);
        imgPost = (SimpleDraweeView) findViewById(R.id.mian_img7);
        imgAnim =(ImageView) findViewById(R.id.qianbi1);
        mian_img4 = (SimpleDraweeView) findViewById(R.id.mian_img4);
        ImageLoader.loadImage(imgPost,null,R.drawable.duia_zb_anniu);
        ImageLoader.loadImage(mian_img4,null,R.drawable.duia_zb_jinbi);
        // A clickable panel consumes touches on it instead of letting them fall through to views
        // beneath.
        this.setClickable(true);
    }
    /**
     * 优惠券领取点击
     */
    @Override
    public void postClick(){
        imgPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Reports 0, matching getObserverType, to the listener that showSelf stored.
                relPostListener.postbuttonCallBack(0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    /**
     * 优惠券关闭点击
     */
    @Override
    public void postClose() {
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                release();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    /**
     * 隐藏带动画优惠券
     */
    @Override
    public void closeRel() {
        setVisibility(View.GONE);
    }

    @Override
    public void release() {
        // The animation view is removed only if an animation was ever started; removeAllViews
        // below clears the rest either way.
        if (mYhqAnim != null) {
            if (mYhqAnim.isRunning()){
                mYhqAnim.stop();
            }
            removeView(imgAnim);
        }
        // With no children left, showSelf's check fails, so the panel cannot be shown again.
        removeAllViews();
        setVisibility(View.GONE);
    }

    /**
     * 优惠券是否显示出来
     */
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
        // Parses the counter text; text that is not an integer makes parseInt throw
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

    @Override
    public int getObserverType() {
        return 0;
    }

    @Override
    public void showSelf(RelREFContract.RelPostListener relPostListener) {
        // Zero children means release has already run, so the call is ignored and the listener is
        // not stored.
        if (getChildCount() >= 1) {
            this.relPostListener = relPostListener;
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
            startAnim();
        }
    }

    /**
     * 开始显示优惠券动画 及 发送优惠券数量减少的消息
     */
    private void startAnim(){
        // Each showing resets the counter to yhnum, for example the text "200".
        tvNum.setText("" + yhnum);
        imgAnim.setBackgroundResource(R.drawable.youhuiquan_list);//帧动画
        // The background set on the line above is the frame animation list, so this cast yields
        // the animation that is started next.
        mYhqAnim = (AnimationDrawable) imgAnim.getBackground();//帧动画
        mYhqAnim.start();
        // Message 3 fires once, 1250 ms after the animation starts. Messages still queued from
        // an earlier showing are removed first.
        couponHandler.removeMessages(3);
        couponHandler.removeMessages(6);
        couponHandler.removeMessages(61);
        couponHandler.sendEmptyMessageDelayed(3, 1250);
        int i =0;
        int delaydmsg = 3000;
        // Posts 40 messages at 3 s intervals, 3000 ms to 120000 ms; the first 39 are message 6 and
        // the last, at 120000 ms, is message 61. Calling showSelf again replaces the queued ones.
        while (i < 40){
            if (i == 39){
                couponHandler.sendEmptyMessageDelayed(61,delaydmsg);
            }else{
                couponHandler.sendEmptyMessageDelayed(6,delaydmsg);
            }
            delaydmsg += 3000;
            i++;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching runs the same teardown as the close button.
        release();
    }
}
