/*
 * Shows a dismissible panel whose three star images share one scale animation, with a counter that
 * is reset on each showing and a run of delayed messages posted to its RefHandler. Construction
 * inflates the layout, wires the clicks and hides the panel; showSelf stores the listener and
 * shows it. Close clicks and detachment call release, which cancels the animation and removes all
 * children, so later showSelf calls are ignored. The claim click reports type 1, the value
 * getObserverType returns.
 */
package com.evdanix.living_sdk.living.ui.operation.reference;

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
 * 直播参考资料
 */

public class RefRelView extends RelativeLayout implements RelCommonObserver{
    private Context context;
    RelativeLayout relSelf;
    ImageView imgPost;
    ImageView imgClose;
    TextView tvNum;
    private ImageView x1,x2,x3;
    /**
     * Null until the first showing and replaced on each later one, so getRefAnim returns the most
     * recent instance.
     */
    public Animation mZlAnim;
    SimpleDraweeView mian_img1;
    RefHandler refHandler;
    RelREFContract.RelPostListener relPostListener;
    /**
     * Counter value written on each showing; it starts at 200.
     */
    int zlnum = 200;

    public RefRelView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RefRelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // A single handler for the view's life lets startAnim remove messages queued by an earlier
        // showing.
        refHandler = new RefHandler(this);
        initView();
        postClick();
        postClose();
        closeRel();
    }

    @Override
    public void initView() {
        inflate(context, R.layout.duia_living_layout_ziliao,this);
        relSelf = (RelativeLayout) findViewById(R.id.frame_ziliao);
        imgClose = (ImageView) findViewById(R.id.close_ziliao);
        tvNum = (TextView) findViewById(R.id.mian_txtnum_zl);
        imgPost = (ImageView) findViewById(R.id.mian_img3);
        x1 = (ImageView) findViewById(R.id.mian_xing1);
        x2 = (ImageView) findViewById(R.id.mian_xing2);
        x3 = (ImageView) findViewById(R.id.mian_xing3);
        // Being clickable, the panel consumes touches instead of passing them to views beneath.
        this.setClickable(true);
    }

    /**
     * 领取资料
     */
    @Override
    public void postClick(){
        imgPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Sends 1, matching getObserverType, to the listener set by showSelf.
                relPostListener.postbuttonCallBack(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 资料关闭点击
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
     * 隐藏带动画资料
     */
    @Override
    public void closeRel() {
        setVisibility(View.GONE);
    }

    @Override
    public void release() {
        if (mZlAnim != null) {
            // Cancelling this one Animation stops all three stars, since they all share it.
            mZlAnim.cancel();
        }
        setVisibility(View.GONE);
        // After this getChildCount is 0, so showSelf no longer shows the panel.
        removeAllViews();
    }

    /**
     * 资料是否显示出来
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
        // Any counter text that is not an integer makes parseInt throw NumberFormatException.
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
    public int getObserverType() {
        return 1;
    }

    @Override
    public void showSelf(RelREFContract.RelPostListener relPostListener) {
        // No children means release already ran; the call does nothing and the listener is left
        // unchanged.
        if (getChildCount() >= 1) {
            this.relPostListener = relPostListener;
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
            startAnim();
        }
    }

    /**
     * 开始资料动画 及 发送资料数量减少的消息
     */
    private void startAnim(){
        tvNum.setText("" + zlnum);
        // A fresh Animation is loaded on each showing rather than the previous one being
        // restarted.
        mZlAnim = AnimationUtils.loadAnimation(context, R.anim.ziliao_scale);
        // Setting the same instance on all three stars keeps them scaling in step.
        x1.setAnimation(mZlAnim);
        x2.setAnimation(mZlAnim);
        x3.setAnimation(mZlAnim);
        mZlAnim.start();
        int i =0;
        int delaydmsg = 3000;
        // Posts 40 messages at 3000, 6000, up to 120000 ms: 39 of message 5, then message 51 last.
        // Showing again first clears the queued ones.
        refHandler.removeMessages(5);
        refHandler.removeMessages(51);
        while (i < 40){
            if (i == 39){
                refHandler.sendEmptyMessageDelayed(51,delaydmsg);
            }else{
                refHandler.sendEmptyMessageDelayed(5,delaydmsg);
            }
            delaydmsg += 3000;
            i++;
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching triggers the same teardown as the close button.
        release();
    }
}
