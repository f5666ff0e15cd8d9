/*
 * Draws a row of count equal circles as a position indicator: every circle is first drawn with
 * strokePaint, then the circle at currentIndex is drawn again on top with fillPaint. onMeasure
 * sizes the view from count, spacing, the dot diameter and the paddings unless the parent fixes
 * the size, which is why setCount and setInactiveSquareSize request a new layout. Paints are
 * styled once in init and can later be recolored through setFillColor and setStrokeColor, each of
 * which triggers a redraw.
 */
package duia.lorlevia.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evdanix.library.duia_utils.DensityUtils;

import duia.lorlevia.duiacore.R;

public class SquareFlowIndicator extends View {
  /**
   * Field initializers run after the View super constructor returns, so getContext() is already
   * valid here. Only measureHeight reads this field, adding it to the wrapped height.
   */
  private int selectedSize = DensityUtils.dip2px(getContext(), 10);
  /**
   * Paint for every circle in the row, drawn first.
   */
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Paint for the current circle only, drawn after the row and over it.
   */
  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Number of circles in the row; the measured width depends on it.
   */
  private int count = 6;
  /**
   * Gap in pixels between one circle's right edge and the next circle's left edge.
   */
  private int spacing = DensityUtils.dip2px(getContext(), 8);
  /**
   * Zero-based index of the filled circle; it is not clamped, and the filled circle is placed by
   * the same formula as the row.
   */
  private int currentIndex = 0;
  /**
   * Circle diameter in pixels, set in init and by setInactiveSquareSize.
   */
  private float inactiveSquareSize;

  public SquareFlowIndicator(Context context) {
    super(context);
    init();
  }

  public SquareFlowIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SquareFlowIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Runs in all three constructors after the field initializers: a white fill paint, a stroke
   * paint in FILL style (strokeStyle 1) using the cl_47ffffff color, and a 5dp diameter.
   */
  private void init() {
    setPaintStyles(Color.WHITE, ContextCompat.getColor(getContext(), R.color.cl_47ffffff),
        1, 1);
    inactiveSquareSize = DensityUtils.dip2px(getContext(), 5);
  }

  // strokeStyle 1 fills the stroke paint, any other value strokes it;
  // fillStyle 0 strokes the fill paint, any other value fills it
  private void setPaintStyles(int fillColor, int strokeColor, int fillStyle, int strokeStyle) {

    switch (strokeStyle) {
      case 1:
        strokePaint.setStyle(Paint.Style.FILL);
        break;
      default:
        strokePaint.setStyle(Paint.Style.STROKE);
        break;
    }
    strokePaint.setColor(strokeColor);

    switch (fillStyle) {
      case 0:
        fillPaint.setStyle(Paint.Style.STROKE);
        break;
      default:
        fillPaint.setStyle(Paint.Style.FILL);
        break;
    }
    fillPaint.setColor(fillColor);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    final float selectedSize = this.spacing * inactiveSquareSize;
    final float inactiveSquareSize = this.inactiveSquareSize;
    final int paddingLeft = getPaddingLeft();

    // Circle i has its left edge at paddingLeft + i * (diameter + spacing) and its centre half a
    // diameter further right; with paddingLeft 0, a 10px diameter and 16px spacing, circle 2
    // starts at 52 and is centred at x 57.
    for (int i = 0; i < count; i++) {
      float dX;

      // For i == 0 the general formula gives paddingLeft too, so both branches agree.
      if (i == 0) {
        dX = paddingLeft;
      } else {
        dX = paddingLeft + i * (inactiveSquareSize + this.spacing);
      }
      // Every circle is centred half a diameter below the top padding, so the circles touch the
      // top padding edge.
      float dY = getPaddingTop() + inactiveSquareSize / 2;

      canvas.drawCircle(dX + inactiveSquareSize / 2, dY, inactiveSquareSize / 2, strokePaint);
    }

    // The same position formula is applied to currentIndex, so for an index in 0..count-1 the
    // filled circle exactly covers one row circle.
    float dX;
    if (currentIndex == 0) {
      dX = paddingLeft;
    } else {
      dX = paddingLeft + currentIndex * (inactiveSquareSize + this.spacing);
    }
    float dY = getPaddingTop() + inactiveSquareSize / 2;
    canvas.drawCircle(dX + inactiveSquareSize / 2, dY, inactiveSquareSize / 2, fillPaint);
  }


  public int getCount() {
    return count;
  }

  /**
   * No check on the value; with 0 or less the loop draws no row circles.
   */
  public void setCount(int count) {
    this.count = count;
    requestLayout();
    invalidate();
  }

  /**
   * Only a redraw is needed, because the measured size does not depend on the index.
   */
  public void setCurrentIndex(int currentIndex) {
    this.currentIndex = currentIndex;
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int width = measureWidth(widthMeasureSpec);
    final int height = measureHeight(heightMeasureSpec);

    setMeasuredDimension(width, height);
  }

  /**
   * EXACTLY takes the parent's size. Otherwise the width is paddings + count * (spacing +
   * diameter) - spacing + 1, capped by the spec size under AT_MOST. With 6 circles, 16px spacing,
   * a 10px diameter and no padding: 26 * 6 - 16 + 1 = 141.
   */
  private int measureWidth(int measureSpec) {
    int result;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    int s = spacing * this.count;

    if (specMode == MeasureSpec.EXACTLY) {
      result = specSize;
    } else {
      result = (int) ((getPaddingLeft() + getPaddingRight()
          + (spacing + inactiveSquareSize) * count - spacing) + 1);
      if (specMode == MeasureSpec.AT_MOST) {
        result = Math.min(result, specSize);
      }
    }
    return result;
  }

  /**
   * The wrapped height is selectedSize + diameter + both paddings + 1; for example 20 + 10 + 0 + 1
   * = 31 pixels, capped by the spec size under AT_MOST.
   */
  private int measureHeight(int measureSpec) {
    int result;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);


    if (specMode == MeasureSpec.EXACTLY) {
      result = specSize;
    } else {
      result = (int) (selectedSize + inactiveSquareSize
          + getPaddingTop() + getPaddingBottom() + 1);
      if (specMode == MeasureSpec.AT_MOST) {
        result = Math.min(result, specSize);
      }
    }
    return result;

  }

  /**
   * Only the color changes; the FILL style set in init is kept.
   */
  public void setFillColor(int fillColor) {
    this.fillPaint.setColor(fillColor);
    invalidate();
  }

  /**
   * Recolors every row circle, including the one under the filled circle.
   */
  public void setStrokeColor(int strokeColor) {
    this.strokePaint.setColor(strokeColor);
    invalidate();
  }

  /**
   * The argument is in dp and is converted here. requestLayout is called as well as invalidate
   * because the wrapped size depends on the dot size.
   */
  public void setInactiveSquareSize(float inactiveSquareSize) {
    this.inactiveSquareSize = DensityUtils.dip2px(getContext(), inactiveSquareSize);
    requestLayout();
    invalidate();
  }

}
