/*
 * Supplies a pull-to-refresh header for a SmartRefreshLayout that shows a static start icon while
 * pulling and swaps it for a frame animation during the refresh. onStateChanged sets the title
 * and, for the idle and pull-down states, resets the icons. onStartAnimator switches the icons and
 * starts the animation, and onFinish shows the result text, stops the animation and returns a
 * fixed display time. The spinner style is always Translate, and colours from the layout are
 * ignored.
 */
package com.evdanix.duiba.duiabang_core.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.duiba.duiabang_core.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 刷新头
 */

public class DuiabangRefreshHeader extends LinearLayout implements RefreshHeader {
    private AnimationDrawable refreshAnimation;
    private ImageView refreshIcon, startIcon;
    private TextView titleText;

    public DuiabangRefreshHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public DuiabangRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public DuiabangRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * 初始化view
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.duiabang_list_headerview, this);
        titleText = (TextView) findViewById(R.id.tv_refreshstate);
        refreshIcon = (ImageView) findViewById(R.id.iv_animation);
        startIcon = (ImageView) findViewById(R.id.iv_animationstart);
        refreshIcon.setImageResource(R.drawable.duiabang_head_refreshing_animation);
        // The cast needs the refreshing drawable to be an animation-list; onFinish and
        // onStartAnimator use refreshAnimation directly, relying on it being set here.
        refreshAnimation = (AnimationDrawable) refreshIcon.getDrawable();
    }

    @NonNull
    @Override
    public View getView() {
        // 获取 view
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // 获取 spinner style
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    /**
     * 结束刷新
     *
     * @return 完成提示的停留时长
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops the animation but leaves the refresh icon visible; the icons are reset only when
        // the state returns to None or PullDownToRefresh.
        titleText.setText(success ? "刷新完成" : "刷新失败");
        refreshAnimation.stop();
        // Returned to the layout as the time in milliseconds that the result text stays shown.
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int next, int max) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int next, int max) {

    }

    /**
     * 释放后的回调
     */
    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        //开始刷新动画
        startIcon.setVisibility(View.GONE);
        // The start icon is hidden before the animated one is shown, so only one icon is visible
        // during the refresh.
        refreshIcon.setVisibility(View.VISIBLE);
        refreshAnimation.start();
    }

    /**
     * 监听刷新、加载更多状态
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // None and PullDownToRefresh have no break and fall through, so they reset the icons
            // and also set the same pull-down title that ReleaseToRefresh shows.
            case None:
            case PullDownToRefresh:
                startIcon.setVisibility(View.VISIBLE);
                refreshIcon.setVisibility(View.GONE);
            case ReleaseToRefresh:
                titleText.setText("下拉刷新");
                break;
            case Refreshing:
                titleText.setText("正在刷新");
                break;
            // Other states leave the text unchanged, so the result text set by onFinish stays
            // visible.
            default:
                break;
        }
    }
}
