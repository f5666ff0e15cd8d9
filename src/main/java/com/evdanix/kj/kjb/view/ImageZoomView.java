/*
 * Draws a bitmap zoomed and panned according to a ZoomState, redrawing whenever that state
 * notifies its observers. onDraw maps the pan fractions and zoom to a source rectangle of the
 * bitmap and stretches it over the view, clipping at the bitmap edges.
 */
package com.evdanix.kj.kjb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

public class ImageZoomView extends View implements Observer {
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap image;
	private ZoomState zoomState;

	private float aspectRatio;

	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Bitmap aspect divided by view aspect: an 800x400 bitmap in a 400x400 view gives 2.0. It
	 * feeds ZoomState's X and Y zoom and is recomputed on layout and on each new image.
	 */
	private void updateAspectRatio() {
		if (image != null) {
			float bitmapAspectRatio = (float) image.getWidth()
					/ image.getHeight();
			float viewAspectRatio = (float) getWidth() / getHeight();
			aspectRatio = bitmapAspectRatio / viewAspectRatio;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (image != null && zoomState != null) {
			int viewWidth = getWidth();
			int viewHeight = getHeight();
			int bitmapWidth = image.getWidth();
			int bitmapHeight = image.getHeight();

			float panX = zoomState.getPanX();
			float panY = zoomState.getPanY();
			// zoomX and zoomY are view pixels per bitmap pixel. With pan 0.5, an 800 px bitmap, a
			// 400 px view and zoomX 0.5, left is 400 - 400 = 0 and right is 800.
			float zoomX = zoomState.getZoomX(aspectRatio) * viewWidth
					/ bitmapWidth;
			float zoomY = zoomState.getZoomY(aspectRatio) * viewHeight
					/ bitmapHeight;

			// Setup source and destination rectangles
			srcRect.left = (int) (panX * bitmapWidth - viewWidth / (zoomX * 2));
			srcRect.top = (int) (panY * bitmapHeight - viewHeight / (zoomY * 2));
			srcRect.right = (int) (srcRect.left + viewWidth / zoomX);
			srcRect.bottom = (int) (srcRect.top + viewHeight / zoomY);
			dstRect.left = 0;
			dstRect.top = 0;
			dstRect.right = viewWidth;
			dstRect.bottom = viewHeight;

			// Adjust source rectangle so that it fits within the source image.
			if (srcRect.left < 0) {
				dstRect.left += -srcRect.left * zoomX;
				srcRect.left = 0;
			}
			if (srcRect.right > bitmapWidth) {
				dstRect.right -= (srcRect.right - bitmapWidth) * zoomX;
				srcRect.right = bitmapWidth;
			}
			if (srcRect.top < 0) {
				dstRect.top += -srcRect.top * zoomY;
				srcRect.top = 0;
			}
			if (srcRect.bottom > bitmapHeight) {
				dstRect.bottom -= (srcRect.bottom - bitmapHeight) * zoomY;
				srcRect.bottom = bitmapHeight;
			}

			canvas.drawBitmap(image, srcRect, dstRect, paint);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateAspectRatio();
	}

	public void setImage(Bitmap bitmap) {
		image = bitmap;
		updateAspectRatio();
		invalidate();
	}

	/**
	 * Detaching from the previous state stops it from triggering redraws.
	 */
	public void setZoomState(ZoomState state) {
		if (zoomState != null) {
			zoomState.deleteObserver(this);
		}
		zoomState = state;
		zoomState.addObserver(this);
		invalidate();
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}
}
