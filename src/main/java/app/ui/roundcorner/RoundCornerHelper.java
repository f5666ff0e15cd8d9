/*
 * Holds the drawing logic for views that implement RoundCornerView: it clips the view to a rounded
 * rectangle or a circle and can draw a stroke along that outline. init reads the XML attributes
 * and creates the path, paint, region and rectangle, so it must run first. onSizeChanged records
 * the size and rebuilds the outline through updatePath, and draw uses that outline to paint the
 * stroke and erase everything outside it. updateDrawableState picks a stroke color for the view's
 * state and passes it back through setStrokeColor.
 */
package app.ui.roundcorner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.evdanix.qbank.R;

import java.util.ArrayList;
import java.util.List;

public class RoundCornerHelper {
    /**
     * Holds eight values in the order Path.addRoundRect expects: x and y radius pairs for
     * top-left, top-right, bottom-right and bottom-left.
     */
    public float[] radii = new float[8];

    /**
     * Full view bounds from onSizeChanged, padding included.
     */
    public RectF rectF;

    public boolean roundAsCircle = false;
    public int strokeColor;
    public ColorStateList strokeColorStateList;
    public int defaultStrokeColor;
    public int strokeWidth;
    public Paint paint;
    public Path path;
    /**
     * Outline area clipped to the padded rectangle, refreshed on each updatePath.
     */
    public Region region;
    public boolean clipBackground;
    //Special handling for checkable views
    public OnCheckedChangedListener stateListener;
    public boolean dirty;

    /**
     * Does nothing unless the view implements RoundCornerView and the stroke color list is
     * stateful. For an enabled, pressed view the set is {state_enabled, state_pressed}, and the
     * color is the first list entry matching it, or defaultStrokeColor when none does.
     */
    public void updateDrawableState(View view) {
        if (view instanceof RoundCornerView) {
            List<Integer> statesList = new ArrayList<>();

            if (view instanceof Checkable) {
                statesList.add(android.R.attr.state_checkable);
                if (((Checkable) view).isChecked()) {
                    statesList.add(android.R.attr.state_checked);
                }
            }

            if (view.isEnabled()) {
                statesList.add(android.R.attr.state_enabled);
            }
            if (view.isFocused()) {
                statesList.add(android.R.attr.state_focused);
            }
            if (view.isPressed()) {
                statesList.add(android.R.attr.state_pressed);
            }
            if (view.isHovered()) {
                statesList.add(android.R.attr.state_hovered);
            }
            if (view.isSelected()) {
                statesList.add(android.R.attr.state_selected);
            }
            if (view.isActivated()) {
                statesList.add(android.R.attr.state_activated);
            }
            if (view.hasWindowFocus()) {
                statesList.add(android.R.attr.state_window_focused);
            }

            if (strokeColorStateList != null && strokeColorStateList.isStateful()) {
                int[] stateSet = new int[statesList.size()];
                for (int i = 0; i < statesList.size(); i++) {
                    int stateRes = statesList.get(i);
                    stateSet[i] = stateRes;
                }
                int color = strokeColorStateList.getColorForState(stateSet, defaultStrokeColor);
                RoundCornerView roundCornerView = (RoundCornerView) view;
                roundCornerView.setStrokeColor(color);
            }
        }
    }
    /**
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public void init(Context context, AttributeSet attrs) {
        // Every value is read before the array is recycled below.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        roundAsCircle = array.getBoolean(R.styleable.RCAttrs_round_as_circle, false);
        strokeColorStateList = array.getColorStateList(R.styleable.RCAttrs_qbank_stroke_color);
        if (strokeColorStateList != null) {
            strokeColor = strokeColorStateList.getDefaultColor();
            defaultStrokeColor = strokeColorStateList.getDefaultColor();
        } else {
            // As a color int, -1 is 0xFFFFFFFF, opaque white.
            strokeColor = -1;
            defaultStrokeColor = -1;
        }
        strokeWidth = array.getDimensionPixelSize(R.styleable.RCAttrs_qbank_stroke_width, 0);
        clipBackground = array.getBoolean(R.styleable.RCAttrs_clip_background, false);
        int defaultRadius = array.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);
        // Each corner falls back to round_corner, so with round_corner at 8 px and only top_left
        // set to 0, radii becomes {0,0,8,8,8,8,8,8}.
        int radiusTopLeft = array.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, defaultRadius);
        int radiusTopRight = array.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, defaultRadius);
        int radiusBottomLeft = array.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, defaultRadius);
        int radiusBottomRight = array.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, defaultRadius);
        array.recycle();
        /****************************
         * update the radius array
         ****************************/
        radii[0] = radii[1] = radiusTopLeft;
        radii[2] = radii[3] = radiusTopRight;
        radii[4] = radii[5] = radiusBottomRight;
        radii[6] = radii[7] = radiusBottomLeft;
        rectF = new RectF();
        path = new Path();
        region = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * Needs init and onSizeChanged to have run. It only erases and overlays pixels already on the
     * canvas, so it works on content drawn before it.
     */
    public void draw(Canvas canvans) {
        // 先画边界
        if (strokeWidth > 0) {
            // Strokes are centred on the path, so the width is doubled. DST_OUT first erases that
            // band, then SRC_OVER paints the stroke color, and the clipping below cuts the outer
            // half, leaving e.g. 3 px visible from 6 px drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvans.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvans.drawPath(path, paint);
        }

        // 剪切圆角
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        Path subPath = path;
        // Up to API 27, DST_IN keeps the canvas only where the outline is filled. Later versions
        // instead erase, with DST_OUT, the view rectangle minus the outline, which leaves the same
        // area.
        if (android.os.Build.VERSION.SDK_INT <= 27) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            subPath = new Path();
            // The rectangle spans the whole view, padding included, so the padding outside the
            // outline is erased too.
            subPath.addRect(0, 0, (int) rectF.width(), (int) rectF.height(), Path.Direction.CW);
            subPath.op(path, Path.Op.DIFFERENCE);
        }
        canvans.drawPath(subPath, paint);
    }
    /**
     * the width and height values are the whole area of view, padding included.
     */
    public void onSizeChanged(View view, int w, int h) {
        rectF.set(0, 0, w, h);
        // 更新 path
        updatePath(view);
    }
    /*
     * update path instance
     */
    public void updatePath(View view) {
        int w = (int) rectF.width();
        int h = (int) rectF.height();

        RectF pathRectF = new RectF();
        pathRectF.left = view.getPaddingLeft();
        pathRectF.top = view.getPaddingTop();
        pathRectF.right = w - view.getPaddingRight();
        pathRectF.bottom = h - view.getPaddingBottom();
        path.reset();
        if (roundAsCircle) {
            // The radius is half the padded rectangle's shorter side, and the circle is centred on
            // the whole view. With w=100, h=60 and no padding this gives radius 30 at (50, 30).
            // w/2 is integer division, so w=101 gives x=50.
            float boundRadius = pathRectF.width() >= pathRectF.height() ? pathRectF.height() : pathRectF.width();
            boundRadius = boundRadius / 2;
            PointF circleCenterPoint = new PointF(w / 2, h / 2);
            if (android.os.Build.VERSION.SDK_INT <= 27) {
                path.addCircle(circleCenterPoint.x, circleCenterPoint.y, boundRadius, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(w, h);
            } else {
                path.moveTo(pathRectF.left, circleCenterPoint.y - boundRadius);
                path.addCircle(circleCenterPoint.x, circleCenterPoint.y - boundRadius + boundRadius, boundRadius, Path.Direction.CW);
            }
        } else {
            path.addRoundRect(pathRectF, radii, Path.Direction.CW);
        }

        // Region.setPath leaves the outline intersected with this padded rectangle.
        Region region = new Region((int) pathRectF.left, (int) pathRectF.top, (int) pathRectF.right, (int) pathRectF.bottom);
        this.region.setPath(path, region);
    }
    public interface OnCheckedChangedListener {
        void onCheckedChanged(View view, boolean isChecked);
    }
}
