/*
 * A pull-to-refresh header for SmartRefreshLayout, built in code: an icon with a CircleRefreshView
 * of the same size stacked on top of it, both bottom-aligned and centered, plus a spacer above
 * them. While the user drags, the white circle shrinks as the pull grows and uncovers the icon.
 * State changes swap the icon's image between the pull, ready and loading pictures. The spinner
 * style is read from the ClassicsHeader attributes and defaults to Translate.
 */
package com.evdanix.lorlevia.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

@SuppressLint("RestrictedApi")
public class RefreshHeaderNewView extends ConstraintLayout implements RefreshHeader {

    private SimpleDraweeView iconView;
    private CircleRefreshView circleView;
    /**
     * The last state recorded by onStateChanged; only three states are recorded, and the others
     * leave the earlier value in place.
     */
    private RefreshState refreshState;
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public RefreshHeaderNewView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public RefreshHeaderNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public RefreshHeaderNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The id is set first because the layout params below anchor to the getId() values of this
        // view and of the icon.
        setId(R.id.refresh_header_view);
        iconView = new SimpleDraweeView(context);
        iconView.setId(R.id.dv_refresh_state);
        circleView = new CircleRefreshView(context);
        circleView.setId(R.id.crv_refresh_load);


        // Spacer placed above the icon through lp2 (its bottom meets the icon's top), 30dp high.
        final View ii = new View(context);

        final View rootView = this;
        // One params object is used for both the icon and the circle, so the circle lies exactly
        // over the icon; 45 by 39 dp is also the circle's own default size.
        LayoutParams lp = new LayoutParams(CommonUtils2.dpToPx(45), CommonUtils2.dpToPx(39));
        lp.bottomToBottom = rootView.getId();
        lp.rightToRight = rootView.getId();
        lp.leftToLeft = rootView.getId();


        LayoutParams lp2 = new LayoutParams(CommonUtils2.dpToPx(45), CommonUtils2.dpToPx(30));
        lp2.bottomToTop = iconView.getId();
        // These two lines center lp2 horizontally in this layout.
        lp2.rightToRight = rootView.getId();
        lp2.leftToLeft = rootView.getId();

        addView(iconView, lp);
        // Added after the icon, so the circle is drawn above it.
        addView(circleView, lp);
        addView(ii, lp2);

        if (isInEditMode()) {
            //no op
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader);
        // The stored ordinal selects the style; without the attribute, the ordinal of Translate is
        // the default.
        this.spinnerStyle = SpinnerStyle.values[ta.getInt(1, this.spinnerStyle.ordinal)];
        int accentColor = ta.getColor(0, 0);
        int primaryColor = ta.getColor(10, 0);
        if (primaryColor != 0) {
            if (accentColor != 0) {
                this.setPrimaryColors(primaryColor, accentColor);
            } else {
                this.setPrimaryColors(primaryColor);
            }
        } else if (accentColor != 0) {
            this.setPrimaryColors(0, accentColor);
        }
        ta.recycle();
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {

        // Under the RefreshHeader contract, the return value is the delay in milliseconds before
        // the header closes; 0 closes it at once.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // For example, a percent of 0.25 becomes 0.75, a 270-degree white sector, so a quarter of
        // the icon shows. At 1 or above, the value drops to 0 or below, setPercent makes it 0, and
        // the icon is fully uncovered. While refreshing, the circle is left as it is.
        if (isDragging && refreshState != RefreshState.Refreshing) {
            // 轨迹应该反过来
            circleView.setPercent(1 - percent);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The loading picture is set here as well, when the refresh animation starts, and not only
        // on the Refreshing state.
        FrescoHelper.setResourceImage(iconView, R.drawable.v489_ic_refresh_loading);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Other states, such as finishing or none, change neither the image nor refreshState.
        switch (newState) {
            case PullDownToRefresh:
                refreshState = RefreshState.PullDownToRefresh;
                FrescoHelper.setImage(iconView, R.drawable.v489_ic_refresh_push_bg);
                break;
            case Refreshing:
                refreshState = RefreshState.Refreshing;
                FrescoHelper.setResourceImage(iconView, R.drawable.v489_ic_refresh_loading);
                break;
            case ReleaseToRefresh:
                refreshState = RefreshState.ReleaseToRefresh;
                FrescoHelper.setImage(iconView, R.drawable.v489_ic_refresh_ready);
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... args) {
        // no op
    }
}
