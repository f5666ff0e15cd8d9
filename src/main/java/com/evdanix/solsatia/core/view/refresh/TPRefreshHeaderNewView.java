/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout, built entirely in code from a status
 * image and a CircleRefreshView placed together at the bottom of the header. The layout feeds drag
 * progress to onMoving, which shrinks the wedge as the pull grows. It also feeds state changes to
 * onStateChanged, which swaps the status image through Glide. The spinner style comes from the
 * ClassicsHeader styleable attributes, read once in init.
 */
package com.evdanix.solsatia.core.view.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.evdanix.tool_core.utils.CommonUtils2;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import duia.lorlevia.solsatia.R;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class TPRefreshHeaderNewView extends ConstraintLayout implements RefreshHeader {
    /**
     * Default used when the srlClassicsSpinnerStyle attribute is absent; init overwrites it from
     * the attributes.
     */
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    private ImageView stateImage;
    private CircleRefreshView circleView;
    /**
     * Kept by init so that later Glide loads can be bound to it.
     */
    Context context;

    public TPRefreshHeaderNewView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TPRefreshHeaderNewView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr, 0);
    }

    public TPRefreshHeaderNewView(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        init(context, attr, i);
    }


    private void init(Context context, AttributeSet attr, int i) {
        // The child constraints below name this id as their target, so the header's own id is set
        // before they are built.
        setId(R.id.video_refresh_header_view);
        this.context = context;
        stateImage = new ImageView(context);
        stateImage.setId(R.id.video_dv_refresh_state);
        circleView = new CircleRefreshView(context);
        circleView.setId(R.id.video_crv_refresh_load);

        View view = new View(context);
        // Pins a 45 by 39 dp box, the same default size CircleRefreshView measures to, to the
        // bottom, left and right of the header, which centres it horizontally.
        ConstraintLayout.LayoutParams params = new LayoutParams(CommonUtils2.dpToPx(45.0F), CommonUtils2.dpToPx(39.0F));
        params.bottomToBottom = R.id.video_refresh_header_view;
        params.leftToLeft = R.id.video_refresh_header_view;
        params.rightToRight = R.id.video_refresh_header_view;

        // A 45 by 40 dp spacer whose bottom sits on the top of the status image, reserving space
        // above it.
        ConstraintLayout.LayoutParams viewParams = new LayoutParams(CommonUtils2.dpToPx(45.0F), CommonUtils2.dpToPx(40.0F));
        viewParams.bottomToTop = R.id.video_dv_refresh_state;
        params.leftToLeft = R.id.video_refresh_header_view;
        params.rightToRight = R.id.video_refresh_header_view;
        // Both children get the same params object, so they fill the same box, and the circle,
        // added second, is drawn over the image.
        addView(stateImage, params);
        addView(circleView, params);
        addView(view, viewParams);

        isInEditMode();
        final TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.ClassicsHeader);
        // The attribute value is used directly as an index into SpinnerStyle.values, so an out-of-range
        // value throws.
        spinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, spinnerStyle.ordinal)];
        final int primaryColor = ta.getColor(R.styleable.ClassicsHeader_srlPrimaryColor, 0);
        final int accentColor = ta.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0);
        // A color of 0 counts as unset: with both colors present both are passed, with only
        // primary one is passed, and with only accent 0 fills the primary slot.
        if (primaryColor != 0) {
            if (accentColor != 0) {
                setPrimaryColors(primaryColor, accentColor);
            } else {
                setPrimaryColors(primaryColor);
            }
        } else if (accentColor != 0) {
            setPrimaryColors(0, accentColor);
        }
        // Returns the TypedArray for reuse; it must not be read after this call.
        ta.recycle();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Progress is forwarded only while the finger is down, so the wedge stays at its last
        // value once the drag is released.
        if (isDragging) {
            // Inverts the drag fraction: 0.25 of the header height gives 0.75, a 270 degree wedge,
            // and a pull past the full height gives a negative value that setPercent clamps to 0.
            circleView.setPercent(1 - percent);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }


    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Shows the loading image when the layout starts its refresh animation, the same image the
        // Refreshing state uses.
        Glide.with(context).load(R.drawable.tp_nqbank_iv_refresh_loading).into(stateImage);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Each handled state replaces the status image through Glide, bound to the context kept by
        // init.
        switch (newState) {
            case PullDownToRefresh:
                Glide.with(context).load(R.drawable.tp_nqbank_iv_refresh_push_bg).into(stateImage);
                break;
            case ReleaseToRefresh:
                Glide.with(context).load(R.drawable.tp_nqbank_iv_refresh_ready).into(stateImage);
                break;
            case Refreshing:
                Glide.with(context).load(R.drawable.tp_nqbank_iv_refresh_loading).into(stateImage);
                break;
            // Any other state leaves the current image in place.
            default:
                break;

        }
    }


}
