package com.evdanix.duiavideomiddle.view;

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
 * 跟随view显示的自定义PopupWindow
 */

public class RelativePopupWindow extends PopupWindow {

    /**
     * Each constructor only forwards to the matching PopupWindow constructor; placement is done by
     * showOnAnchor.
     */
    public RelativePopupWindow() {
        super();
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
    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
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

    /**
     * Helper method to convert given size in LayoutParams to the correct {@link MeasureSpec} mode
     *
     * @param size Width or height {@link ViewGroup.LayoutParams}
     * @return {@link MeasureSpec} mode
     */
    private static int toMeasureMode(final int size) {
        // WRAP_CONTENT measures the content at its natural size. MATCH_PARENT and explicit pixel
        // sizes are measured as exact sizes.
        switch (size) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return MeasureSpec.UNSPECIFIED;
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return MeasureSpec.EXACTLY;
            default:
                return MeasureSpec.EXACTLY;
        }
    }

    /**
     * Helper method to convert given size in LayoutParams if size is MATCH_PARENT
     *
     * @param size   Width or height {@link ViewGroup.LayoutParams}
     * @param parent Parent's width or height
     * @return item's measure size
     */
    private static int measureSize(final int size, final int parent) {
        // MATCH_PARENT is replaced by the available frame size. A plain pixel size below the mode
        // bits is returned unchanged. For WRAP_CONTENT the masked value is paired with UNSPECIFIED
        // mode.
        switch (size) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return parent;
            default:
                return MeasureSpec.getSize(size);
        }
    }

    /**
     * Helper method to create the measure bits for the widthSpec and heightSpec in showOnAnchor
     * method
     *
     * @param size   Width or height {@link ViewGroup.LayoutParams}
     * @param parent Parent's width or height
     * @return The measure bits that {@link View#measure(int, int)} expects
     */
    private static int makeMeasureSpec(final int size, final int parent) {
        // For example, MATCH_PARENT with parent 1080 gives EXACTLY 1080, 300 gives EXACTLY 300,
        // and WRAP_CONTENT gives UNSPECIFIED.
        return MeasureSpec.makeMeasureSpec(measureSize(size, parent), toMeasureMode(size));
    }

    /**
     * Display the content view in a popup window at the specified location. If the popup window
     * cannot fit on screen, it will be clipped. See {@link PopupWindow#setClippingEnabled(boolean)}
     * for more information on clipping.
     *
     * @param anchor     View used for determining the position of a popup.
     * @param vPosition  The vertical position where you want the popup to appear. Use one of the
     *                   constants
     *                   in {@link VerticalPosition}.
     * @param hPosition  The horizontal position where you want the popup to appear. Use one of the
     *                   constants
     *                   in {@link HorizontalPosition}.
     */
    public void showAtAnchor(@NonNull final View anchor,
                             @VerticalPosition final int vPosition,
                             @HorizontalPosition final int hPosition) {
        // Zero offsets, with clipping and vertical clamping on.
        showAtAnchorWithOffset(anchor, vPosition, hPosition, 0, 0);
    }

    /**
     * Display the content view in a popup window at the specified location. If the popup window
     * cannot fit on screen, it will be clipped. See {@link PopupWindow#setClippingEnabled(boolean)}
     * for more information on clipping.
     *
     * @param anchor    View used for determining the position of a popup.
     * @param vPosition The vertical position where you want the popup to appear. Use one of the
     *                  constants
     *                  in {@link VerticalPosition}.
     * @param hPosition The horizontal position where you want the popup to appear. Use one of the
     *                  constants
     *                  in {@link HorizontalPosition}.
     * @param xOff      offset X of view in pixels.
     * @param yOff      offset Y of view in pixels.
     */
    public void showAtAnchorWithOffset(@NonNull final View anchor,
                                       @VerticalPosition final int vPosition,
                                       @HorizontalPosition final int hPosition,
                                       final int xOff,
                                       final int yOff) {
        showOnAnchor(anchor, vPosition, hPosition, xOff, yOff, true);
    }

    /**
     * Display the content view in a popup window at the specified location.
     *
     * @param anchor       View used for determining the position of a popup.
     * @param vPosition    the vertical position where you want the popup to appear. Use one of the
     *                     constants in {@link VerticalPosition}.
     * @param hPosition    the horizontal position where you want the popup to appear. Use one of
     *                     the constants in {@link HorizontalPosition}.
     * @param xOff      offset X of view in pixels.
     * @param yOff      offset Y of view in pixels.
     * @param shouldClip   True if the PopupWindow's elements should automatically be clipped in the
     *                     case they will be displayed out of users screen.
     */
    public void showOnAnchor(@NonNull final View anchor,
                             @VerticalPosition final int vPosition,
                             @HorizontalPosition final int hPosition,
                             int xOff,
                             int yOff,
                             final boolean shouldClip) {
        // shouldClip also picks how the popup is shown: showAsDropDown when true, showAtLocation
        // when false.
        setClippingEnabled(shouldClip);
        final View contentView = getContentView();
        final Rect windowRect = new Rect();
        // The visible frame bounds MATCH_PARENT sizes and, when clipping, the vertical clamp
        // below.
        contentView.getWindowVisibleDisplayFrame(windowRect);
        final int availableWidth = windowRect.width();
        final int availableHeight = windowRect.height();

        // The popup is not laid out yet, so the content is measured here to get the sizes the
        // offsets need.
        contentView.measure(makeMeasureSpec(getWidth(), availableWidth),
                makeMeasureSpec(getHeight(), availableHeight));

        final int contentWidth = contentView.getMeasuredWidth();
        final int contentHeight = contentView.getMeasuredHeight();

        int anchorCoordinates[] = new int[2];
        // These are window coordinates. After adding the height, the y value is the anchor's
        // bottom edge, where showAsDropDown puts the popup top at zero offset.
        anchor.getLocationInWindow(anchorCoordinates);
        anchorCoordinates[1] += anchor.getHeight();

        // showAtLocation takes window coordinates, so the anchor position is folded into the
        // offsets. showAsDropDown offsets stay relative to the anchor's bottom-left.
        if (!shouldClip) {
            xOff+=anchorCoordinates[0];
            yOff+=anchorCoordinates[1];
        }

        // y-axis
        switch (vPosition) {
            // Offsets start from "popup top at anchor bottom", which is BELOW. A value outside
            // VerticalPosition matches no case and behaves like BELOW.
            case VerticalPosition.ALIGN_BOTTOM:
                // Popup bottom lines up with the anchor bottom. For example, content 120 gives
                // yOff -120.
                yOff -= contentHeight;
                break;
            case VerticalPosition.ALIGN_TOP:
                // Popup top lines up with the anchor top.
                yOff -= (anchor.getHeight());
                break;
            case VerticalPosition.ABOVE:
                // Popup bottom sits on the anchor top. For example, anchor 50 and content 120 give
                // yOff -170.
                yOff -= (anchor.getHeight() + contentHeight);
                break;
            case VerticalPosition.BELOW:
                // Nothing to do
                break;
            case VerticalPosition.CENTER:
                // Integer halves. For example, anchor 50 and content 31 give 25 + 15, so yOff -40.
                yOff -= ((anchor.getHeight() / 2) + (contentHeight / 2));
                break;
        }

        // x-axis
        switch (hPosition) {
            // Offsets start from "popup left at anchor left". A value outside HorizontalPosition
            // also leaves xOff unchanged.
            case HorizontalPosition.ALIGN_LEFT:
                // Nothing to do
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                // Right edges line up. For example, content 200 and anchor 80 give xOff -120.
                xOff -= (contentWidth - anchor.getWidth());
                break;
            case HorizontalPosition.CENTER:
                // For example, anchor 80 and content 200 give 40 - 100, so xOff -60.
                xOff += ((anchor.getWidth() / 2) - (contentWidth / 2));
                break;
            case HorizontalPosition.RIGHT:
                // Popup left edge sits on the anchor's right edge.
                xOff += (anchor.getWidth());
                break;
            case HorizontalPosition.LEFT:
                // Popup right edge sits on the anchor's left edge.
                xOff -= contentWidth;
                break;
        }
        // 超出屏幕上下边界时调整 y，使 popup 完整显示
        if (shouldClip) {
            // Only the y axis is clamped; xOff is passed through as computed. Here yOff is still
            // relative to the anchor bottom, so adding it gives the popup top in window
            // coordinates.
            final int popupTop = yOff + anchorCoordinates[1];
            if (popupTop < 0) {
                // Moves the popup top to window y 0.
                yOff = -anchorCoordinates[1];
            } else if (popupTop + contentHeight > availableHeight) {
                // For example, height 1920, anchor bottom 1800 and content 300 give yOff -180, so
                // the popup spans 1620 to 1920.
                yOff = availableHeight - anchorCoordinates[1] - contentHeight;
            }
            // Gravity 0 resolves to no horizontal shift, so xOff is measured from the anchor's
            // left edge.
            PopupWindowCompat.showAsDropDown(this, anchor, xOff, yOff, 0);
        } else {
            // With NO_GRAVITY, xOff and yOff are coordinates in the anchor's window.
            showAtLocation(anchor, Gravity.NO_GRAVITY, xOff, yOff);
        }
    }

    /**
     * Display the content view in a popup window at the specified location.
     *
     * @param anchor       View used for determining the position of a popup.
     * @param vPosition    the vertical position where you want the popup to appear. Use one of the
     *                     constants in {@link VerticalPosition}.
     * @param hPosition    the horizontal position where you want the popup to appear. Use one of
     *                     the constants in {@link HorizontalPosition}.
     * @param shouldClip   True if the PopupWindow's elements should automatically be clipped in the
     *                     case they will be displayed out of users screen.
     */
    public void showAtAnchorClipped(@NonNull final View anchor,
                                    @VerticalPosition final int vPosition,
                                    @HorizontalPosition final int hPosition,
                                    final boolean shouldClip) {
        // Zero offsets. The caller chooses between the clipped drop-down path and the absolute
        // path.
        showOnAnchor(anchor, vPosition, hPosition, 0, 0, shouldClip);
    }

    /**
     * SOURCE retention means only lint checks these values. Other ints still compile and fall
     * through the switches.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VerticalPosition.CENTER, VerticalPosition.BELOW, VerticalPosition.ABOVE,
            VerticalPosition.ALIGN_TOP, VerticalPosition.ALIGN_BOTTOM})
    public @interface VerticalPosition {
        int CENTER = 0;
        int BELOW = 2;
        int ABOVE = 1;
        int ALIGN_TOP = 3;
        int ALIGN_BOTTOM = 4;
    }

    /**
     * Source-only like VerticalPosition. Other values leave xOff unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HorizontalPosition.CENTER, HorizontalPosition.LEFT, HorizontalPosition.RIGHT,
            HorizontalPosition.ALIGN_LEFT, HorizontalPosition.ALIGN_RIGHT})
    public @interface HorizontalPosition {
        int CENTER = 0;
        int LEFT = 1;
        int RIGHT = 2;
        int ALIGN_LEFT = 3;
        int ALIGN_RIGHT = 4;
    }
}
