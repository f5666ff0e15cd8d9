package com.evdanix.duiavideomodule.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * PopupWindow placed relative to an anchor on both axes. The content is measured against the
 * visible display frame first, so its size is known before offsets are computed.
 */
public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow() {
    }

    public RelativePopupWindow(int width, int height) {
        super(width, height);
    }

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public RelativePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RelativePopupWindow(View contentView) {
        super(contentView);
    }

    public RelativePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public RelativePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VerticalPosition.CENTER, VerticalPosition.ABOVE, VerticalPosition.BELOW, VerticalPosition.ALIGN_TOP, VerticalPosition.ALIGN_BOTTOM})
    public @interface VerticalPosition {
        /**
         * Center the PopupWindow vertically with respect to the anchor.
         */
        int CENTER = 0;

        /**
         * Display the PopupWindow above the anchor view. You can offset the PopupWindow
         * using the xOff and yOff parameters.
         */
        int ABOVE = 1;

        /**
         * Display the PopupWindow below the anchor view.
         */
        int BELOW = 2;

        /**
         * Display the PopupWindow vertically aligned with the top edge of the anchor view.
         */
        int ALIGN_TOP = 3;

        /**
         * Display the PopupWindow vertically aligned with the bottom edge of the anchor view.
         */
        int ALIGN_BOTTOM = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HorizontalPosition.CENTER, HorizontalPosition.LEFT, HorizontalPosition.RIGHT, HorizontalPosition.ALIGN_LEFT, HorizontalPosition.ALIGN_RIGHT})
    public @interface HorizontalPosition {
        /**
         * Center the PopupWindow horizontally with respect to the anchor.
         */
        int CENTER = 0;

        /**
         * Display the PopupWindow to the left of the anchor view. You can offset the PopupWindow
         * using the xOff and yOff parameters.
         */
        int LEFT = 1;

        /**
         * Display the PopupWindow to the right of the anchor view.
         */
        int RIGHT = 2;

        /**
         * Display the PopupWindow horizontally aligned with the left edge of the anchor view.
         */
        int ALIGN_LEFT = 3;

        /**
         * Display the PopupWindow horizontally aligned with the right edge of the anchor view.
         */
        int ALIGN_RIGHT = 4;
    }

    /**
     * Measure spec mode corresponding to {@link ViewGroup.LayoutParams#WRAP_CONTENT}.
     */
    private static final int WRAP_CONTENT_MODE = MeasureSpec.UNSPECIFIED;

    /**
     * Measure spec mode corresponding to {@link ViewGroup.LayoutParams#MATCH_PARENT}.
     */
    private static final int MATCH_PARENT_MODE = 0x40000000;

    /**
     * Converts a size from the layout params into a measure spec mode.
     *
     * @param size The size of the layout itself.
     * @return The measure spec mode.
     */
    private static int toMeasureMode(int size) {
        switch (size) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return WRAP_CONTENT_MODE;
            case ViewGroup.LayoutParams.MATCH_PARENT:
            default:
                // Every size except WRAP_CONTENT, including fixed pixel sizes, measures with the
                // exact mode.
                return MATCH_PARENT_MODE;
        }
    }

    /**
     * Converts a size from the layout params into a real value based on {@code max}.
     *
     * @param size The size of the layout itself.
     * @return The real value.
     */
    private static int resolveSize(int size, int max) {
        switch (size) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                // MATCH_PARENT becomes the display extent. Example: a 1080 px wide frame gives an
                // exact spec of 1080.
                return  max;
        }
        // Positive sizes pass through unchanged. WRAP_CONTENT (-2) gets its mode bits masked off,
        // but the resulting size is paired with UNSPECIFIED.
        return MeasureSpec.getSize(size);
    }

    /**
     * Converts the layout params for a view into a measure spec.
     *
     * @param size The layout size.
     * @param max  The maximum size allowed for this view.
     * @return The measure spec.
     */
    private static int makeMeasureSpec(int size, int max) {
        return MeasureSpec.makeMeasureSpec(resolveSize(size, max), toMeasureMode(size));
    }

    /**
     * Shows the PopupWindow relative to the specified anchor view.
     *
     * @param anchor the anchor view
     * @see android.widget.PopupWindow#showAtLocation(View, int, int, int)
     */
    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos) {
        // Defaults to clipping on and zero offsets.
        showOnAnchorWithOffset(anchor, vertPos, horizPos, 0, 0);
    }

    /**
     * Shows the PopupWindow relative to the specified anchor view.
     *
     * @param anchor the anchor view
     * @param xOff   the horizontal offset
     * @param yOff   the vertical offset
     * @see android.widget.PopupWindow#showAsDropDown(View, int, int)
     * @see android.widget.PopupWindow#showAtLocation(View, int, int, int)
     */
    public void showOnAnchorWithOffset(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, int xOff, int yOff) {
        showRelativeTo(anchor, vertPos, horizPos, xOff, yOff, true);
    }

    /**
     * Shows the PopupWindow relative to the specified anchor view.
     *
     * @param anchor       the anchor view
     * @param xOff         the horizontal offset
     * @param yOff         the vertical offset
     * @param isClippedToScreen {@code true} if this PopupWindow is clipped to the screen,
     *                     {@code false} otherwise
     * @see android.widget.PopupWindow#showAsDropDown(View, int, int)
     * @see android.widget.PopupWindow#showAtLocation(View, int, int, int)
     */
    public void showRelativeTo(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, int xOff, int yOff, boolean isClippedToScreen) {
        // Must be set before showing. It also selects the showAsDropDown path below instead of
        // showAtLocation.
        setClippingEnabled(isClippedToScreen);
        // Measure the view.
        final View contentView = getContentView();
        final Rect displayFrame = new Rect();
        // The frame excludes system decorations such as the status bar. Its height is also the
        // limit for the vertical clamp below.
        contentView.getWindowVisibleDisplayFrame(displayFrame);
        final int displayWidth = displayFrame.width();
        final int displayHeight = displayFrame.height();
        final int widthSpec = makeMeasureSpec(getWidth(), displayWidth);
        final int heightSpec = makeMeasureSpec(getHeight(), displayHeight);
        contentView.measure(widthSpec, heightSpec);
        final int measuredDisplayWidth = contentView.getMeasuredWidth();
        final int measuredDisplayHeight = contentView.getMeasuredHeight();
        // Set up the anchor view coordinates.
        final int[] anchorPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        // Y now refers to the anchor's bottom edge, where showAsDropDown puts the popup top at
        // zero offset. Every vertical case below is relative to that edge.
        anchorPos[1] += anchor.getHeight();
        // showAtLocation takes absolute coordinates, so the anchor position is folded into the
        // offsets. X starts at the anchor's left edge.
        if (!isClippedToScreen) {
            xOff += anchorPos[0];
            yOff += anchorPos[1];
        }
        // Calculate X.
        switch (horizPos) {
            case HorizontalPosition.CENTER:
                // Example: anchor 200 wide, popup 100 wide: xOff += 100 - 50 = 50, so the centres
                // line up.
                xOff += (anchor.getWidth() / 2) - (measuredDisplayWidth / 2);
                break;
            case HorizontalPosition.LEFT:
                xOff -= measuredDisplayWidth;
                break;
            case HorizontalPosition.RIGHT:
                xOff += anchor.getWidth();
                break;
            case HorizontalPosition.ALIGN_LEFT:
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                // Example: popup 300, anchor 100: xOff -= 200, so the right edges line up.
                xOff -= measuredDisplayWidth - anchor.getWidth();
                break;
        }
        // Calculate Y.
        switch (vertPos) {
            case VerticalPosition.CENTER:
                // Example: popup 100 high, anchor 40: yOff -= 50 + 20 = 70. The popup centre lands
                // 20 above the anchor bottom, which is the anchor centre.
                yOff -= (measuredDisplayHeight / 2) + (anchor.getHeight() / 2);
                break;
            case VerticalPosition.ABOVE:
                // Moves up by the popup height plus the anchor height, so the popup's bottom meets
                // the anchor's top.
                yOff -= measuredDisplayHeight + anchor.getHeight();
                break;
            case VerticalPosition.BELOW:
                break;
            case VerticalPosition.ALIGN_TOP:
                // Moves up by the anchor height, so the top edges line up.
                yOff -= anchor.getHeight();
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                // Moves up by the popup height, so the bottom edges line up.
                yOff -= measuredDisplayHeight;
                break;
        }
        if (isClippedToScreen) {
            // pos is the popup top in window coordinates. Only Y is clamped into [0,
            // displayHeight]; X is never adjusted. Example: anchor bottom 1800, popup 400, display
            // 2000: 2200 > 2000, so yOff = 2000 - 1800 - 400 = -200.
            int pos = anchorPos[1] + yOff;
            if (pos < 0) {
                yOff = -anchorPos[1];
            } else if ((pos + measuredDisplayHeight) > displayHeight) {
                yOff =  displayHeight - anchorPos[1] - measuredDisplayHeight;
            }
            // PopupWindowCompat passes the gravity argument on API levels whose showAsDropDown
            // lacks it.
            PopupWindowCompat.showAsDropDown(this, anchor, xOff, yOff, Gravity.NO_GRAVITY);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, xOff, yOff);
        }
    }

    /**
     * Shows the PopupWindow relative to the specified anchor view without offset.
     *
     * @param anchor            the anchor view
     * @param isClippedToScreen {@code true} if this PopupWindow is clipped to the screen,
     *                          {@code false} otherwise
     */
    public void showOnAnchorWithClipping(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, boolean isClippedToScreen) {
        showRelativeTo(anchor, vertPos, horizPos, 0, 0, isClippedToScreen);
    }
}
