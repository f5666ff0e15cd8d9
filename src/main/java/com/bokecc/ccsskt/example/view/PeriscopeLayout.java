/*
 * Shows a changing audience count in a caller's TextView and floats an image up from the bottom
 * for each increment. A Handler posts delayed messages to itself: 1 counts up, 3 counts down, 4
 * winds the count down after a stop, and 5 drops it in large steps once over is set. startPlay
 * sizes each cycle, while addPlay, reducePlay and reduceStopPlayS schedule the next step. The
 * stopPlay, network and over flags end a chain by blocking the next post or making a step inert.
 * Each image is an added ImageView that moves along an evaluated curve, fades out and is removed
 * when its animation ends.
 */
package com.bokecc.ccsskt.example.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccsskt.example.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

@NBSInstrumented
public class PeriscopeLayout extends RelativeLayout {
    private static final String TAG = "PeriscopeLayout";
    /**
     * init gathers these four into interpolators, and getAnimator picks one at random for each
     * floating image.
     */
    private Interpolator line = new LinearInterpolator();//线性
    private Interpolator acc = new AccelerateInterpolator();//加速
    private Interpolator dce = new DecelerateInterpolator();//减速
    private Interpolator accdec = new AccelerateDecelerateInterpolator();//先加速后减速
    private Interpolator[] interpolators;

    /**
     * Size of the most recently added image. addHeart writes it and getBezierValueAnimator reads
     * it to place the start point, so addHeart must set it before building the animator.
     */
    private int dHeight, dWidth;
    private LayoutParams lp;
    /**
     * Measured size of this layout, written in onMeasure. It stays 0 until the first measure pass,
     * and the start point and getPointF depend on it.
     */
    private int mWidth, mHeight;
    private Context mContext;
    // 添加假人（+）
    private Bitmap[] bitmaps;
    //    添加真人（+）
    private Bitmap[] bitmapsTypes;


    private Random random = new Random();

    /**
     * Delay in ms before the next handler message. startPlay sets 6000 or 1000 for a cycle's first
     * step, later steps reset it to 250, and stopPlay sets 6000.
     */
    private int timeSpace = 250;//加假人之前的sleep时间
    private int xunhuanNum;//统计假人和真人循环的次数
    private boolean stopPlay;// 结束动画
    private int stopPoi;//结束动画后的人数
    private int stopPeopleNum;//结束动画的人数（随机）


    public PeriscopeLayout(Context context) {
        super(context);
        init(context);
    }


    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 开启动画
     *
     * @param textView 显示人数的控件
     * @param isDuia   是否使用较长的间隔（6000ms，否则1000ms）
     */
    public void startPlay(TextView textView, boolean isDuia) {
        // The TextView is captured only once, with a start count of 250 to 349. Later calls,
        // including the handler's startPlay(null, true), keep the stored view and its count.
        if (this.textView == null && textView != null) {
            startPeopleNum = (int) ((250 + Math.random() * 100));//开始人数250-350
            this.textView = textView;
            this.textView.setText(Math.abs(startPeopleNum) + "");
        }
        if (isDuia) {
            timeSpace = 6000;
        } else {
            timeSpace = 1000;
        }
        // Cycles run add, add, reduce, then repeat. Each add cycle ends by raising xunhuanNum, so
        // the third call sees 2, resets it and runs a reduce cycle of 10 to 19 steps instead of an
        // add cycle of 30 to 59.
        if (xunhuanNum == 2) {
            xunhuanNum = 0;
            peopleNum1 = 1;//真人一次执行一个
            peopleNum2 = (int) (Math.random() * 10 + 10);//真人最少10，最大19。
            reducePlay(true);
        } else {
            peopleNum2 = 0;
            peopleNum1 = (int) (Math.random() * 30) + 30;//假人一次最少30，最大59
            addPlay(true);
        }
    }


    private int peopleNum1, peopleNum2;// 本轮剩余的加人次数、减人次数

    /**
     * Posts the next count-up step unless stopPlay is set. isTrue true keeps the current delay for
     * a cycle's first step; false switches to 250 ms for the steps that follow.
     */
    public void addPlay(boolean isTrue) {
        if (!stopPlay) {
            if (!isTrue) {
                if (timeSpace != 250) {
                    timeSpace = 250;
                }
            }
            hand.sendEmptyMessageDelayed(1, timeSpace);
        }
    }

    /**
     * Schedules like addPlay, but posts the count-down message 3.
     */
    public void reducePlay(boolean isTrue) {
        if (!stopPlay) {
            if (!isTrue) {
                timeSpace = 250;
            }
            hand.sendEmptyMessageDelayed(3, timeSpace);
        }
    }


    /**
     * Setting over makes messages 1, 3 and 4 do nothing. Message 5 repeats every 200 ms until the
     * count is below 60.
     */
    public void reduce2over(boolean over) {
        this.over = over;
        hand.sendEmptyMessageDelayed(5, 200);
    }

    /**
     * Posts the next wind-down step only while stopped and while a TextView is known, so once
     * destroyPlay clears the view nothing more is posted.
     */
    public void reduceStopPlayS(boolean isTrue) {
        if (stopPlay && textView != null) {
            if (!isTrue) {
                if (timeSpace != 250) {
                    timeSpace = 250;
                }
            }
            hand.sendEmptyMessageDelayed(4, timeSpace);
        }
    }

    /**
     * Clearing network and setting stopPlay makes any pending step post no successor. resumePlay
     * only clears the flags and posts nothing, so counting resumes only after startPlay or addPlay
     * is called again.
     */
    public void pausePlay() {
        network = false;
        stopPlay = true;
    }

    public void resumePlay() {
        network = true;
        stopPlay = false;
    }

    //是否有网络连接
    private boolean network = true;

    /**
     * Freezes counting and starts a wind-down by a random amount below the shown value, then
     * pauses 6000 ms and draws a new target from the lowered value. The shown text must parse as
     * an int. Example: with 300 shown and a target of 40, forty steps 250 ms apart bring it to
     * 260, and the next burst targets fewer than 260.
     */
    public void stopPlay(TextView textView) {
        network = false;
        stopPlay = true;
        if (this.textView == null && textView != null) {
            this.textView = textView;
        }
        stopPlay = true;
        if (this.textView != null) {
            stopPoi = Integer.parseInt(this.textView.getText().toString());
            stopPeopleNum = (int) (Math.random() * (stopPoi));
        }
        timeSpace = 6000;
        reduceStopPlayS(true);
    }


    /**
     * The TextView is dropped first, so the reduceStopPlayS call below posts nothing and no
     * further steps are scheduled from here.
     */
    public void destroyPlay() {
        network = false;
        stopPlay = true;
        textView = null;
        reduceStopPlayS(true);
    }

    private ArrayList<Timer> timers = new ArrayList<>();
    private ArrayList<Timer> timersReduce = new ArrayList<>();
    private TextView textView;
    private int startPeopleNum;//开始动画的人数（随机）
    /**
     * Handler() with no Looper binds to the thread that creates this view. Every step runs on that
     * thread, so the TextView updates and addView calls happen there too.
     */
    private Handler hand = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!over) {

                    if (network) {
                        peopleNum1--;
                        startPeopleNum++;
                        // Keeps the count under five digits: 9999 plus one gives 10000, which
                        // becomes 7866.
                        if (startPeopleNum >= 10000) {
                            startPeopleNum = startPeopleNum - 2134;
                        }
                        addHeart(-1);
                        if (textView != null) {
                            textView.setText(Math.abs(startPeopleNum) + "");
                        }
                    }
                    if (peopleNum1 <= 0) {
                        xunhuanNum++;
                        startPlay(null, true);
                    } else {
                        addPlay(false);
                    }
                }
            } else if (msg.what == 3) {
                if (!over) {
                    if (network) {
                        peopleNum2--;
                        startPeopleNum--;
                        // A count below 0 returns without scheduling anything, leaving the count
                        // at -1 and the chain stopped until startPlay is called again.
                        if (startPeopleNum < 0) {
                            return;
                        }
                        if (textView != null) {
                            textView.setText(Math.abs(startPeopleNum) + "");
                        }
                    }
                    // A reduce cycle ends without raising xunhuanNum, so the next startPlay sees 0
                    // and begins the add, add, reduce pattern again.
                    if (peopleNum2 <= 0) {
                        startPlay(null, true);
                    } else {
                        reducePlay(false);
                    }
                }
            } else if (msg.what == 4) {
                if (!over) {
                    // The count is lowered before the check, so reaching -1 ends the wind-down
                    // without updating the text.
                    startPeopleNum--;
                    if (startPeopleNum >= 0) {
                        if (textView != null) {
                            textView.setText(Math.abs(startPeopleNum) + "");
                        }
                        stopPeopleNum--;
                        // A target of 0 becomes -1 on its first decrement and never matches this
                        // check, so that burst runs until the count drops below 0.
                        if (stopPeopleNum == 0) {
                            stopPlay(null);
                        } else {
                            reduceStopPlayS(false);
                        }
                    }
                }
            } else if (msg.what == 5) {
                // Any count below 60 shows "1" and ends the loop. For example,
                // 100 minus 45 gives 55, and the next pass shows "1".
                if (startPeopleNum < 60) {
                    if (textView != null) {
                        textView.setText("1");
                    }
                } else {
                    startPeopleNum -= ((int) (Math.random() * 30) + 30);//减去30-59
                    if (textView != null) {
                        textView.setText(Math.abs(startPeopleNum) + "");
                    }
                    reduce2over(true);
                }
            }
        }
    };

    boolean over = false;


    /**
     * Decodes the five images used for count-up steps and the five used for addHeart types 0 to 4,
     * then fills the interpolator table. All of them are held for the life of the view.
     */
    private void init(Context context) {
        mContext = context;

        bitmaps = new Bitmap[5];
        Bitmap bitmap6 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.duia_zb_6);
        Bitmap bitmap7 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.duia_zb_7);
        Bitmap bitmap8 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.duia_zb_8);
        Bitmap bitmap9 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.duia_zb_9);
        Bitmap bitmap10 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.duia_zb_10);
        bitmaps[0] = bitmap6;
        bitmaps[1] = bitmap7;
        bitmaps[2] = bitmap8;
        bitmaps[3] = bitmap9;
        bitmaps[4] = bitmap10;


        bitmapsTypes = new Bitmap[5];
        Bitmap bitmap1 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.duia_zb_1);
        Bitmap bitmap2 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.duia_zb_2);
        Bitmap bitmap3 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.duia_zb_3);
        Bitmap bitmap4 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.duia_zb_4);
        Bitmap bitmap5 = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.duia_zb_5);
        bitmapsTypes[0] = bitmap1;
        bitmapsTypes[1] = bitmap2;
        bitmapsTypes[2] = bitmap3;
        bitmapsTypes[3] = bitmap4;
        bitmapsTypes[4] = bitmap5;

        interpolators = new Interpolator[4];
        interpolators[0] = line;
        interpolators[1] = acc;
        interpolators[2] = dce;
        interpolators[3] = accdec;
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    /**
     * Type -1 picks one of the five count-up images at random. Any other value indexes
     * bitmapsTypes and must be 0 to 4. The image is sized to its bitmap and anchored at bottom
     * centre, where its curve starts.
     */
    public void addHeart(int type) {
        // 添加爱心
        ImageView iv = new ImageView(getContext());
        Bitmap bitmap;
        if (type == -1) {
            bitmap = bitmaps[random.nextInt(5)];
        } else {
            bitmap = bitmapsTypes[type];
        }
        iv.setImageBitmap(bitmap);
        dHeight = bitmap.getHeight();
        dWidth = bitmap.getWidth();
        lp = new LayoutParams(dWidth, dHeight);
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        lp.addRule(CENTER_HORIZONTAL, TRUE);
        iv.setLayoutParams(lp);
        addView(iv);
        Animator animator = getAnimator(iv);
        animator.addListener(new AnimEndListener(iv));
        animator.start();
    }

    /**
     * The combined set gets one of the four interpolators at random, so successive images move
     * with different easing.
     */
    private Animator getAnimator(View iv) {
        AnimatorSet enter = getEnterAnimtor(iv);
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(iv);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(enter);
        finalSet.playSequentially(bezierValueAnimator);
        finalSet.setInterpolator(interpolators[random.nextInt(4)]);
        finalSet.setTarget(iv);
        return finalSet;
    }


    /**
     * Scales the image from 0.3 up to 1.1 and back to 0.9 over 2500 ms.
     */
    private AnimatorSet getEnterAnimtor(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, ALPHA, 0.3f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, SCALE_X, 0.3f, 1.1f, 0.9f);
        ObjectAnimator scalY = ObjectAnimator.ofFloat(target, SCALE_Y, 0.3f, 1.1f, 0.9f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(2500);
        set.setInterpolator(line);
        set.playTogether(scaleX, scalY);
        set.setTarget(target);
        return set;
    }

    /**
     * The curve starts at bottom centre and ends at a random x on the top edge. Its control points
     * come from getPointF, and the first one uses half the height so it lies in the upper half.
     * Example: a 400 by 800 layout with a 40 by 60 image starts at (180, 740). If the layout has
     * no width yet, the end x is drawn from 0 to 4.
     */
    private ValueAnimator getBezierValueAnimator(View target) {
        BezierEvaluator evaluator = new BezierEvaluator(getPointF(2), getPointF(1));
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, new PointF((mWidth - dWidth) / 2, mHeight - dHeight),
                new PointF(random.nextInt(getWidth() > 0 ? getWidth() : 5), 0));
        animator.addUpdateListener(new BezierListenr(target));
        animator.setTarget(target);
        animator.setDuration(3000);
        return animator;
    }

    /**
     * Returns a random point in the measured area with y divided by scale. Example: with mHeight
     * 800 and scale 2, y falls between 0 and 399.
     */
    private PointF getPointF(int scale) {
        PointF pointF = new PointF();
        if (mWidth <= 0 || mHeight <= 0) {
            pointF.x = 0;
            pointF.y = 0;
        }
        try {
            pointF.x = random.nextInt(mWidth + 0);
            pointF.y = random.nextInt(mHeight + 0) / scale;
        } catch (IllegalArgumentException e) {
            // 宽或高为0时nextInt抛出异常，保留已有的值
        }
        return pointF;
    }

    private class BezierListenr implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public BezierListenr(View target) {
            this.target = target;
        }

        @Override

        public void onAnimationUpdate(ValueAnimator animation) {
            // Moves the image to each evaluated point and lowers its alpha as the animated
            // fraction rises, reaching 0 at the end.
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
            target.setAlpha(1 - animation.getAnimatedFraction());
        }

    }

    private class AnimEndListener extends AnimatorListenerAdapter {
        private View target;

        public AnimEndListener(View iv) {
            this.target = iv;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removing each finished image keeps the layout from gaining one child per count-up
            // step.
            if (target != null) {
                removeView(target);
            }
        }
    }

}
