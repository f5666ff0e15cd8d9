/*
 * Implements a draggable floating panel that inflates a layout holding a small-window group and a
 * close button. A press records the raw finger position and the panel's position. Each move adds
 * the finger's displacement and hands the result to smallWindowXYUtils, which clamps it to the
 * display and, in portrait, between limitHeight and a bottom bound. A release within 20 pixels of
 * the press counts as a tap and toggles the close button. A TimeCount started on attach or on
 * reveal hides the button again through itsTimeToDo.
 */
package com.evdanix.living_sdk.living.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.R;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.bokecc.ccsskt.example.util.TimeCount;

public class CustomGSPPT extends RelativeLayout implements View.OnTouchListener, TimeCount.onTimeListener {
    private ImageView closeSmallWindowView;
    private CustomGSSmallGroup gsviewgroup_small;
    Activity activity;
    private int xPoint, yPoint;
    /**
     * Smallest y a drag may reach in portrait, and the base y that reset uses.
     */
    private int limitHeight;
    private int DownX;
    private int DownY;
    public double videoProportion = 9;
    private int initWidth;
    private int initHeight;
    private TimeCount timeCount;
    private int PAGERSTATUE;
    public static final int UPDATE_FROM_PORTRAIT = 1, UPDATE_FROM_LANDSCAPE = 2;
    private int chatGroupHeight;
    public DuiaControlResOtherInterface resOtherInterface;

    public CustomGSPPT(Context context) {
        super(context);
    }


    public ImageView getCloseSmallWindowView() {
        return closeSmallWindowView;
    }

    public void setChatGroupHeight(int chatGroupHeight) {
        this.chatGroupHeight = chatGroupHeight;
    }

    public void setLimitHeight(int h) {
        // Calls made in landscape, or with h of zero, are ignored, so the bound last set in
        // portrait stays in force.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (h != 0)
                limitHeight = h;
        }
    }

    public int getLimitHeight() {
        return this.limitHeight;
    }

    public CustomGSSmallGroup getGsviewgroup_small() {
        return gsviewgroup_small;
    }

    public CustomGSPPT(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, because it is cast here and later used for the window
        // manager and runOnUiThread.
        this.activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.duia_living_layout_pptview, this);

        gsviewgroup_small = (CustomGSSmallGroup) findViewById(R.id.gsviewgroup_small);
        closeSmallWindowView = (ImageView) findViewById(R.id.view_close_small_window);

        closeSmallWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(View.GONE);
                        if (gsviewgroup_small.getChildAt(0) != null) {
                            gsviewgroup_small.getChildAt(0).setVisibility(View.GONE);
                        }
                        // resOtherInterface is called without a null check, so
                        // setResOtherInterface must run before the button can be pressed.
                        resOtherInterface.fromPPT();
                    }
                });
            }
        });


        // The panel listens to its own touches, so v in onTouch is this panel and moves take the
        // clamping branch of smallWindowXYUtils.
        setOnTouchListener(this);
    }

    public CustomGSPPT(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DownX = (int) event.getRawX();
                DownY = (int) event.getRawY();
                xPoint = (int) this.getX();
                yPoint = (int) this.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // A press at (300, 500) with the panel at (100, 200), followed by the finger
                // moving to (350, 540), gives a new position of (150, 240).
                int moveX = (int) (event.getRawX() - DownX + xPoint);
                int moveY = (int) (event.getRawY() - DownY + yPoint);
                smallWindowXYUtils(moveX, moveY, v);
                Log.e("CustomGSPPT", "UI:onTouch>>>>>>>> v>>>" + moveX + "...v.getHeight..." + moveY);
                break;
            case MotionEvent.ACTION_UP:
                int totalMoveX = (int) event.getRawX();
                int totalMoveY = (int) event.getRawY();
                // A displacement over 20 pixels on either axis counts as a drag. For example, 15
                // across and 25 down is a drag, while 15 and 10 is a tap.
                if (Math.abs(totalMoveX - DownX) > 20 || Math.abs(totalMoveY - DownY) > 20) {
                    //滑动的偏移量
                    break;
                } else {


                    //点击
                    if (closeSmallWindowView.getVisibility() == View.VISIBLE) {
                        closeSmallWindowView.setVisibility(View.GONE);
                    } else {
                        closeSmallWindowView.setVisibility(View.VISIBLE);
                        // The running countdown is cancelled first, so only the new one can hide
                        // the button.
                        if (timeCount != null)
                            timeCount.cancel();
                        countHiden(1);
                    }


                }
                break;
        }
        return true;
    }


    /**
     * With v null the position is applied to this panel unclamped. Otherwise it is clamped and
     * applied to v.
     */
    public void smallWindowXYUtils(int moveX, int moveY, View v) {
        if (v == null) {
            // Only in landscape, and on a Build.BRAND that matches either name ignoring case, x is
            // replaced by LivingUtils.getDpi(activity, 0) minus the panel width.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                String BRAND = Build.BRAND;
                if (BRAND.equalsIgnoreCase("Meizu") || BRAND.equalsIgnoreCase("oppo")) {
                    int widthPixels = 0;
                    // 靠右放置
                    widthPixels = LivingUtils.getDpi(activity, 0) - getWidth();
                    moveX = widthPixels;
                }

            }
            Log.e("CustomGSPPT", "UI:smallWindowXYUtils>>>setX==" + moveX + "===setY==" + moveY);
            this.setX(moveX);
            this.setY(moveY);
        } else {
            // Negative values are pinned to zero, and x is capped at display width minus panel
            // width. For example, a width of 1080 and a panel of 400 cap x at 680.
            if (moveX <= 0) {
                moveX = 0;
            }

            if (moveY <= 0) {
                moveY = 0;
            }

            if (moveX >= activity.getWindowManager().getDefaultDisplay().getWidth() - this.getWidth()) {
                moveX = (int) Math.ceil(activity.getWindowManager().getDefaultDisplay().getWidth() - this.getWidth());
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                if (moveY >= activity.getWindowManager().getDefaultDisplay().getHeight() - this.getHeight()) {
                    moveY = (int) Math.ceil(activity.getWindowManager().getDefaultDisplay().getHeight() - this.getHeight());
                }
            } else if (PAGERSTATUE != UPDATE_FROM_LANDSCAPE) {

                // The lower bound is applied first. If the bottom bound is smaller than
                // limitHeight, the bottom bound wins.
                if (moveY < limitHeight) {
                    moveY = limitHeight;
                }
                // The bottom bound is display height minus panel height, status bar height and
                // chatGroupHeight, for example 1920 − 300 − 60 − 200 = 1360.
                if (moveY >= activity.getWindowManager().getDefaultDisplay().getHeight() - this.getHeight() - LivingUtils.getStatusHeight(getContext()) - chatGroupHeight) {
                    moveY = (int) Math.ceil(activity.getWindowManager().getDefaultDisplay().getHeight() - this.getHeight() - LivingUtils.getStatusHeight(getContext()) - chatGroupHeight);
                }
            } else {
                if (moveY < limitHeight) {
                    moveY = limitHeight;
                }

                if (moveY >= activity.getWindowManager().getDefaultDisplay().getHeight() - this.getHeight() - LivingUtils.getStatusHeight(getContext())) {
                    moveY = (int) Math.ceil(activity.getWindowManager().getDefaultDisplay().getHeight() - this.getHeight() - LivingUtils.getStatusHeight(getContext()));
                }
            }
            v.setX(moveX);
            v.setY(moveY);
            Log.e("CustomGSPPT", "UI:smallWindowXYUtils>>111>setx==" + moveX + "setY:" + moveY);
        }
    }


    public void reset(int point) {
        // Targets the right edge at limitHeight plus point. Passing null skips all clamping.
        smallWindowXYUtils(activity.getWindowManager().getDefaultDisplay().getWidth() - this.getWidth(), limitHeight + point, null);
    }

    public interface DuiaControlResOtherInterface {
        void fromPPT();
    }


    public void setResOtherInterface(DuiaControlResOtherInterface resOtherInterface) {
        this.resOtherInterface = resOtherInterface;
    }


    @Override
    public void itsTimeToDo(int value) {
        // Hides the close button if it is still shown. It then drops the finished timer so later
        // cancel calls skip it.
        if (closeSmallWindowView.getVisibility() == VISIBLE)
            closeSmallWindowView.setVisibility(GONE);
        timeCount = null;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        countHiden(1);
    }


    private void countHiden(int value) {
        timeCount = new TimeCount(10000, 1000);
        timeCount.setOnTimeFinish(this, value);
        timeCount.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the countdown from reaching itsTimeToDo after the panel leaves the
        // window.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        invalidate();
    }


    public void resetLayoutParam(int width, int heigth) {

        // Writes into the existing LayoutParams object, so the view must already have parameters
        // from a parent.
        this.getLayoutParams().width = width;
        this.getLayoutParams().height = heigth;
    }


}
