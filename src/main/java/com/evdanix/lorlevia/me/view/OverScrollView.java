/*
 * A ScrollView that stretches a blank spacer at the top of its content when the user drags down
 * while already at the top. The spacer springs back to zero when the finger lifts. After inflation
 * it inserts the spacer as the first child of its single child layout and caps the stretch at
 * 186dp in pixels. Touch handling keeps the last raw Y between events. Two optional listeners
 * receive scroll changes and the end of each touch.
 */
package com.evdanix.lorlevia.me.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evdanix.library.duia_utils.DensityUtils;

/**
 * 下拉放大layout
 */
public class OverScrollView extends ScrollView {
    /**
     * 下拉时候的阻尼系数
     */
    protected static final float DAMPING_FACTOR = 3.5f;
    /**
     * 下拉撑开时的阻尼系数
     */
    protected static final float PULL_DAMPING_FACTOR = 3.5f;
    /**
     * Raw Y of the previous touch event. A value of 0 means no position has been recorded for the
     * current gesture.
     */
    private float lastTouchY;
    /**
     * 最大下拉放大图片长度
     */
    private int maxOverScroll;
    /**
     * scrollview的子布局，通常只有1个
     */
    private ViewGroup contentView;
    /**
     * 撑开scrollview的布局
     */
    private View spacerView;
    private OnScrollChangedListener scrollListener;
    private OnScrollUpListener scrollUpListener;

    public OverScrollView(Context context) {
        this(context, null);
        requestDisallowInterceptTouchEvent(true);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        requestDisallowInterceptTouchEvent(true);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        requestDisallowInterceptTouchEvent(true);
    }

    /**
     * 初始化spacerView
     */
    private void initSpacer() {
        // The spacer goes inside the only child, so a layout with zero or several children fails
        // here with a RuntimeException. A child that is not a ViewGroup makes the cast throw.
        if (getChildCount() != 1)
            throw new RuntimeException("ScrollView只能有一个子布局");
        contentView = (ViewGroup) getChildAt(0);
        spacerView = new LinearLayout(getContext());
        // Height 0 means the spacer takes no space until the user pulls.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        spacerView.setLayoutParams(params);
        contentView.addView(spacerView, 0);
    }

    /**
     * 设置View的高度
     */
    private void setViewHeight(View view, int height) {
        // Setting the same params object again is what requests a new layout with the changed
        // height.
        view.getLayoutParams().height = height;
        view.setLayoutParams(view.getLayoutParams());
    }

    /**
     * Returns the view's current layout height plus px without applying it, so the caller can
     * clamp it first.
     */
    private int addHeight(View view, int px) {
        return view.getLayoutParams().height + px;
    }

    /**
     * 回弹动画
     */
    public void animateHeight(final View target, int start, int end) {
        // Each animated value is written into the target's layout params and then set again, so
        // the height changes on every frame.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                target.getLayoutParams().height = value;
                target.setLayoutParams(target.getLayoutParams());
            }
        });
        animator.start();
        animator.setDuration(300);
    }


    public void animateViewHeight(final View target, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                target.getLayoutParams().height = value;
                target.setLayoutParams(target.getLayoutParams());
            }
        });
        animator.start();
        animator.setDuration(300);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 186dp becomes the pull limit in pixels, for example 558 px at a screen density of 3.
        maxOverScroll = DensityUtils.dip2px(getContext(), 186f);
        // This must run after inflation so that the child from XML already exists.
        initSpacer();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null)
            scrollListener.onScrollChanged(x, y, oldx, oldy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A lastTouchY of 0 is treated as no DOWN recorded, so that move only records
                // the position.
                if (lastTouchY != 0) {
                    float moveY = ev.getRawY();
                    // The difference is taken from the previous event, not from the DOWN point, so
                    // each move adds only its own step.
                    float distanceY = moveY - lastTouchY;
                    lastTouchY = ev.getRawY();
                    // 滑到最顶端并且手指下滑
                    float scrollY = getScrollY();
                    float sh = contentView.getMeasuredHeight();
                    float h = getHeight();
                    // Only a downward drag at the very top stretches the spacer. Upward drags, and
                    // drags further down the page, just scroll normally.
                    if (scrollY == 0 && distanceY > 0) {
                        // 开始撑开spacerView
                        int added = addHeight(spacerView, (int) (distanceY / PULL_DAMPING_FACTOR));
                        if (added > maxOverScroll)
                            setViewHeight(spacerView, maxOverScroll);
                        else
                            setViewHeight(spacerView, added);
                    }
                } else {
                    lastTouchY = ev.getRawY();
                }
                // Move events return here, so super.onTouchEvent runs once for each move.
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The reset means the next gesture's first move only records its position if no
                // DOWN event arrives.
                lastTouchY = 0;
                // spacerView 回弹
                if (spacerView.getHeight() > 0) {
                    // The spring-back runs from the spacer's current measured height down to 0.
                    animateHeight(spacerView, spacerView.getHeight(), 0);

                }
                if(scrollUpListener!=null){
                    // This is called at the end of every up or cancel, whether or not the spacer
                    // was stretched.
                    scrollUpListener.onScrollUp();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    public interface OnScrollUpListener {
        void onScrollUp();
    }

    public void setMyScrollViewListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public void setOnScrollUpAction(OnScrollUpListener listener){
        this.scrollUpListener = listener;
    }
}
