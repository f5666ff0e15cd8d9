package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The players' side popups (speed, definition, casting): a RelativePopupWindow built from a view, size,
 * focus, animation and dismiss listener, shown at a place relative to an anchor.
 */
public class BasePopup extends RelativePopupWindow {

    private BasePopup(Context context) {
        super(context);
    }

    /** Measures the content, so the place relative to the anchor is computed from its size. */
    public void prepareShow() {
        View content = getContentView();
        if (content != null) {
            content.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.AT_MOST));
        }
    }

    /** Shows the popup at the vertical and horizontal position given relative to the anchor, moved by x and y. */
    public void showAtAnchor(View anchor, int vPosition, int hPosition, int x, int y, boolean fitInScreen) {
        showOnAnchor(anchor, vPosition, hPosition, x, y, fitInScreen);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private boolean focusable;
        private int animationStyle = -1;
        private int width = -2;
        private int height = -2;
        private PopupWindow.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public BasePopup create() {
            BasePopup popup = new BasePopup(context);
            popup.setContentView(view);
            popup.setWidth(width);
            popup.setHeight(height);
            popup.setFocusable(focusable);
            popup.setOutsideTouchable(true);
            popup.setBackgroundDrawable(new ColorDrawable(0));
            if (animationStyle != -1) popup.setAnimationStyle(animationStyle);
            popup.setOnDismissListener(onDismissListener);
            return popup;
        }
    }
}
