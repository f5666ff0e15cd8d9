/*
 * Supplies a load-more footer for a SmartRefreshLayout. The layout drives it through the
 * RefreshFooter callbacks, and it responds by changing the title text and by showing, starting and
 * stopping a frame animation. onInitialized stores the kernel that setPrimaryColor later uses to
 * request the background drawing. onReleased shows and starts the animation, onStateChanged picks
 * the prompt, and onFinish stops the animation and returns how long the result stays shown. Once
 * setNoMoreData(true) is called, the noMoreData flag makes onReleased, onStateChanged and onFinish
 * leave the view untouched until it is set back to false.
 */
package com.evdanix.duiba.duiabang_core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evdanix.duiba.duiabang_core.R;
import com.evdanix.library.duia_utils.DensityUtils;
import com.scwang.smartrefresh.header.internal.pathview.PathsDrawable;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class DuiabangLoadMoreFooter extends RelativeLayout implements RefreshFooter {
    /**
     * Prompt texts written into titleText; they are public and static, so changing one affects
     * every footer instance the next time it sets its text.
     */
    public static String pullUpText = "上拉加载更多";
    public static String releaseText = "释放立即加载";
    public static String loadingText = "努力加载中";
    public static String refreshingText = "正在刷新...";
    public static String finishText = "加载完成";
    public static String failText = "加载失败";
    public static String noMoreDataText = "没有更多内容了>_<!";

    /**
     * Default spinner style; the XML attribute below may replace it by indexing into SpinnerStyle.values.
     */
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    /**
     * Milliseconds returned from onFinish for the result text to stay shown; the srlFinishDuration
     * attribute or setFinishDuration can replace it.
     */
    protected int finishDuration = 500;
    /**
     * Vertical padding in pixels that onMeasure puts back when the height is not fixed; every
     * branch at the end of initView overwrites both defaults.
     */
    protected int paddingTop = 10;
    protected int paddingBottom = 10;
    /**
     * Background colour, 0 until set; onInitialized hands it to the kernel.
     */
    protected int primaryColor = 0;
    /**
     * While true, the footer keeps the no-more-data text and ignores release, state and finish
     * callbacks.
     */
    protected boolean noMoreData = false;

    protected TextView titleText;
    protected ImageView progressView;
    protected PathsDrawable pathsDrawable;
    protected RefreshKernel refreshKernel;
    /**
     * Frame animation read from the image set in initView; where it is null, the other methods
     * instead rotate the image back to 0.
     */
    private AnimationDrawable progressAnimation;

    public DuiabangLoadMoreFooter(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public DuiabangLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public DuiabangLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly to the footer, which
        // lets the findViewById calls below find them.
        layoutInflater.inflate(R.layout.duiabang_list_footview, this);
        titleText = (TextView) findViewById(R.id.tv_loadmore);
        progressView = (ImageView) findViewById(R.id.iv_animation_loadmore);
        progressView.setImageResource(R.drawable.duiabang_foot_loadmore_animation);
        // The cast needs the drawable resource to be an animation-list; any other drawable type
        // throws ClassCastException here.
        progressAnimation = (AnimationDrawable) progressView.getDrawable();

        // The image stays hidden until onReleased; in the layout editor it is left visible so the
        // preview shows it.
        if (!isInEditMode()) {
            progressView.setVisibility(GONE);
        }

        // With null attrs, as from the one-argument constructor, each getter below returns the
        // default passed to it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        finishDuration = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, finishDuration);
        // The attribute value is used directly as an array index, so it must lie within SpinnerStyle.values
        // or this throws.
        spinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, spinnerStyle.ordinal)];

        // The colour is applied only when the attribute is given, so an absent attribute does not
        // paint the background with 0.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            setPrimaryColor(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }

        // The TypedArray must be recycled after the last read and not touched afterwards.
        ta.recycle();

        // A side whose padding is 0 gets 10dp, and a non-zero padding is kept; both results are
        // stored for onMeasure. For example, top 0 and bottom 6px keeps 6 for the bottom and uses
        // the 10dp conversion for the top.
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                paddingTop = DensityUtils.dip2px(context, 10);
                paddingBottom = DensityUtils.dip2px(context, 10);
                setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
            } else {
                paddingTop = DensityUtils.dip2px(context, 10);
                paddingBottom = getPaddingBottom();
                setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
            }
        } else {
            if (getPaddingBottom() == 0) {
                paddingTop = getPaddingTop();
                paddingBottom = DensityUtils.dip2px(context, 10);
                setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
            } else {
                // Both paddings are already set, so they are only recorded and setPadding is
                // skipped.
                paddingTop = getPaddingTop();
                paddingBottom = getPaddingBottom();
            }
        }
    }

    public DuiabangLoadMoreFooter setMarginDp(int dp) {
        // Converts dp to pixels and passes the value on, so the effect is whatever setMargin does
        // with it.
        final int _int = DensityUtils.dip2px(getContext(), dp);
        return setMargin(_int);
    }

    // 仅重新设置当前布局参数，margin 参数未使用
    public DuiabangLoadMoreFooter setMargin(int margin) {
        ViewGroup.MarginLayoutParams layoutParams1 = (MarginLayoutParams) progressView.getLayoutParams();
        progressView.setLayoutParams(layoutParams1);
        return this;
    }

    public DuiabangLoadMoreFooter setSizeDp(int dp) {
        final int _int = DensityUtils.dip2px(getContext(), dp);
        return setSize(_int);
    }

    /**
     * 设置进度图的宽高
     *
     * @param size
     */
    public DuiabangLoadMoreFooter setSize(int size) {
        // Writes the same pixel value into both width and height of the image's existing layout
        // params, which it has after being inflated into this parent; setLayoutParams then
        // requests a new layout.
        ViewGroup.LayoutParams lp = progressView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        progressView.setLayoutParams(lp);
        return this;
    }

    public DuiabangLoadMoreFooter setLayoutDp(int setType) {
        int a = DensityUtils.dip2px(getContext(), setType);
        return setLayout(a);
    }

    // 仅重新设置当前布局参数，type 参数未使用
    public DuiabangLoadMoreFooter setLayout(int type) {
        ViewGroup.LayoutParams lp = progressView.getLayoutParams();
        progressView.setLayoutParams(lp);
        return this;
    }

    public ImageView getProgressView() {
        return this.progressView;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    public TextView getTitleText() {
        return this.titleText;
    }

    public DuiabangLoadMoreFooter setFinishDuration(int finishDuration) {
        this.finishDuration = finishDuration;
        return this;
    }

    /**
     * 设置主题颜色
     *
     * @param primaryColor 主题颜色
     */
    public DuiabangLoadMoreFooter setPrimaryColor(@ColorInt int primaryColor) {
        // The colour is stored first so that a kernel attaching later in onInitialized receives
        // it; a kernel that is already attached is asked to redraw the background now.
        this.primaryColor = primaryColor;
        setBackgroundColor(primaryColor);
        if (refreshKernel != null) {
            refreshKernel.requestDrawBackgroundFor(this, this.primaryColor);
        }
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * 设置主题颜色
     *
     * @param primaryColorId 主题颜色资源id
     */
    public DuiabangLoadMoreFooter setPrimaryColorRes(@ColorRes int primaryColorId) {
        setPrimaryColor(ContextCompat.getColor(getContext(), primaryColorId));
        return this;
    }

    /**
     * 设置指示器样式
     *
     * @param style
     */
    public DuiabangLoadMoreFooter setSpinnerStyle(SpinnerStyle style) {
        this.spinnerStyle = style;
        return this;
    }

    /**
     * 完成加载
     *
     * @return 完成提示的停留时长，没有更多数据时为 0
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // With no more data, the text set by setNoMoreData is left alone and 0 is returned as the
        // display time.
        if (!noMoreData) {
            if (progressAnimation != null) {
                progressAnimation.stop();
            } else {
                // Without an AnimationDrawable, the image is rotated back to 0 over 300 ms.
                progressView.animate().rotation(0).setDuration(300);
            }
            progressView.setVisibility(GONE);
            titleText.setText(success ? finishText : failText);
            return finishDuration;
        }
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int next, int max) {
        // The kernel is kept so that later setPrimaryColor calls can reach it.
        refreshKernel = kernel;
        kernel.requestDrawBackgroundFor(this, primaryColor);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int next, int max) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height the vertical padding is dropped so the content fits that height;
        // otherwise the paddings recorded in initView are restored. This must happen before
        // super.onMeasure, which reads the padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 释放后的回调，开始动画
     */
    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // Shows and starts the animation only while more data may come; onFinish or setNoMoreData
        // hide it again.
        if (!noMoreData) {
            progressView.setVisibility(VISIBLE);
            if (progressAnimation != null) {
                progressAnimation.start();
            }
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    /**
     * 监听刷新、加载更多状态改变
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        // Only None, PullUpToLoad, Loading and ReleaseToLoad change the text; other states keep
        // what is shown, such as the finish or fail text from onFinish.
        switch (newState) {
            case None:
            case PullUpToLoad:
                titleText.setText(pullUpText);
                break;
            case Loading:
                titleText.setText(loadingText);
                break;
            case ReleaseToLoad:
                titleText.setText(releaseText);
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a change: true shows the no-more text and false restores the pull-up
        // prompt, and in both cases the animation is stopped and hidden. It returns true on every
        // call.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                titleText.setText(noMoreDataText);
            } else {
                titleText.setText(pullUpText);
            }

            if (progressAnimation != null) {
                progressAnimation.stop();
            } else {
                progressView.animate().rotation(0).setDuration(300);
            }
            progressView.setVisibility(GONE);
        }
        return true;
    }

    /**
     * Colours passed in by the layout are ignored; only setPrimaryColor sets the background.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }
}
