/*
 * Lays out a guide overlay whose views are moved next to target views elsewhere on screen. Callers
 * add Target entries, each holding a target view, the id of a guide view, per-axis anchor modes
 * and a pixel offset. They then call build with a layout and show to attach the overlay to the
 * activity's decor view. On the first global layout, locationTarget reads the screen positions of
 * each target and guide and sets the guide's left and top margins to line it up. dismiss removes
 * the overlay.
 */
package com.evdanix.living_sdk.living.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DuiaGuideLayout extends FrameLayout {
    public static final int ANCHOR_LEFT = 1;
    public static final int ANCHOR_TOP = 2;
    public static final int ANCHOR_RIGHT = 3;
    public static final int ANCHOR_BOTTOM = 4;
    public static final int ANCHOR_OVER = 5;
    private List<Target> targets;
    private View contentView;
    private boolean isloc = false;
    private Context context;
    private ViewGroup viewGroup;

    public void init(Context context) {
        this.context = context;
        targets = new ArrayList<>();
        setWillNotDraw(false);
    }

    public DuiaGuideLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DuiaGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DuiaGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Target is a non-static inner class, so it is created through a layout instance, as in
     * layout.new Target(view, id).
     */
    public class Target {
        private View targetView;
        private int guideView;
        /**
         * layoutX takes ANCHOR_LEFT, ANCHOR_RIGHT or ANCHOR_OVER, and layoutY takes ANCHOR_TOP,
         * ANCHOR_BOTTOM or ANCHOR_OVER. Any other value, including the default zero, aligns the
         * left or top edges.
         */
        private int layoutX, layoutY;
        private int offsetX, offsetY;

        public Target(View targetView, int guideView) {
            this.targetView = targetView;
            this.guideView = guideView;
        }

        public View getTargetView() {
            return targetView;
        }

        public int getGuideView() {
            return guideView;
        }

        public void setLayout(int layoutX, int layoutY) {
            this.layoutX = layoutX;
            this.layoutY = layoutY;
        }

        public void setOffset(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public int getLayoutX() {
            return layoutX;
        }

        public int getLayoutY() {
            return layoutY;
        }

        public int getOffsetX() {
            return offsetX;
        }

        public int getOffsetY() {
            return offsetY;
        }
    }

    public void addTarget(Target target) {
        if (target != null) {
            targets.add(target);
        }
    }

    public void build(Activity activity, @LayoutRes int layoutId) {
        viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        // Inflating with this as the root attaches the layout's views here and returns this
        // layout, so contentView is the overlay itself.
        contentView = LayoutInflater.from(context).inflate(layoutId, this);
        // The overlay stays invisible until the guides have been moved, so they do not show at
        // their first positions.
        contentView.setVisibility(INVISIBLE);
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The flag makes positioning run only once, and the listener removes itself
                // afterwards.
                if (!isloc) {
                    isloc = true;
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    locationTarget();
                    contentView.setVisibility(VISIBLE);
                }
            }
        });
    }
    public void show() {
        // Does nothing until build has set viewGroup.
        if (viewGroup != null) viewGroup.addView(contentView);
    }

    public void dismiss() {
        if (viewGroup != null) viewGroup.removeView(contentView);
    }

    private void locationTarget() {
        if (targets != null) {
            for (Target target : targets) {
                View tView = target.getTargetView();
                View gView = contentView.findViewById(target.getGuideView());
                int x = 0, y = 0;
                int ox = target.getOffsetX();
                int oy = target.getOffsetY();
                int[] xy=new int[2];
                tView.getLocationOnScreen(xy);
                int tx = xy[0];
                int ty = xy[1];
                int tWidth = tView.getWidth();
                int tHeight = tView.getHeight();
                gView.getLocationOnScreen(xy);
                int gx = xy[0];
                int gy = xy[1];
                int gWidth = gView.getWidth();
                int gHeight = gView.getHeight();
                // The margin is the target's screen position minus the guide's current one, plus
                // the offset. The guide lines up only if it starts at this layout's top-left.
                x = tx - gx+ox;
                y = ty - gy+oy;

                // Suppose a target sits at x 500 with width 100, and the guide has width 300 and
                // starts at 0. ANCHOR_RIGHT gives 500 − 200 = 300, aligning the right edges at
                // 600. ANCHOR_OVER gives 500 − 100 = 400, so both centres fall at 550.
                switch (target.getLayoutX()) {
                    case ANCHOR_LEFT:
                        break;
                    case ANCHOR_RIGHT:
                        x = x - (gWidth - tWidth);
                        break;
                    case ANCHOR_OVER:
                        x = x - (gWidth - tWidth) / 2;
                        break;
                }
                switch (target.getLayoutY()) {
                    case ANCHOR_TOP:
                        break;
                    case ANCHOR_BOTTOM:
                        y = y - (gHeight - tHeight);
                        break;
                    case ANCHOR_OVER:
                        y = y - (gHeight - tHeight) / 2;
                        break;
                }
                // The cast needs each guide id to name a direct child of this FrameLayout.
                FrameLayout.LayoutParams params = (LayoutParams) gView.getLayoutParams();
                params.setMargins(x, y, 0, 0);
                gView.setLayoutParams(params);
            }
        }
    }
    public void setGuideClickListener(@IdRes int id,OnClickListener listener){
        // build must have run first, since contentView is used for the lookup.
        setGuideClickListener(contentView.findViewById(id),listener);
    }
    public void setGuideClickListener(View view,OnClickListener listener){
        view.setOnClickListener(listener);
    }

}
