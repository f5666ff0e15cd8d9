/*
 * Screen-size helpers that take an Activity, plus a rotation loader and two scale animations. The
 * width and fallback height come from the default display's metrics. On newer API levels the
 * height comes from the display's real size, so the system bars are counted. The methods keep no
 * state between calls.
 */
package com.evdanix.solsatia.core.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import duia.lorlevia.solsatia.R;

public class ScreenUtils2 {

    /**
     * 获取当前屏幕的高度，包括虚拟按键
     */
    public static int getScreenHeight(Activity context) {
        int screenHeight;
        DisplayMetrics dm = new DisplayMetrics();
        // Only API 22 and above take this branch. API 21 and below fall through to the
        // metrics-based height at the bottom.
        if (Build.VERSION.SDK_INT > 21) {
            // The array is created anew on each call, so the slot chosen below is always empty on
            // entry and the size is read fresh.
            Point realHeightPoint[] = new Point[2];

            int index = 1;

            // Slot 0 is used in portrait and slot 1 in any other orientation.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                index = 0;
            }

            if (realHeightPoint[index] == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    Display display = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    // getRealSize reports the whole display, including areas such as a navigation
                    // bar. The metrics used in the other paths can report a smaller, app-usable
                    // height.
                    display.getRealSize(point);
                    realHeightPoint[index] = point;
                } else {
                    // Without a window manager service, this uses the Activity's own window
                    // manager and returns the metrics height instead of the real size.
                    context.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    screenHeight = dm.heightPixels;
                    return screenHeight;
                }
            }
            Log.e("getHeight", "getHeight :" + realHeightPoint[index].y);
            return realHeightPoint[index].y;
        }

        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        return screenHeight;

    }
    public static Animation loadRotateAnimation(Context mContext){
        // The linear interpolator keeps the rotation at a constant speed.
        Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.ani_video_rotate);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    public static int getScreenWidth(Activity context) {
        int screenWidth;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        return screenWidth;
    }

	/**
	 * The scale overshoots to 1.2, dips to 0.8 and ends at 0.2, so the view stays shrunk
	 * afterwards. Both axes use the animator's default duration.
	 */
	public static void shrinkBounce(View target) {

		ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.2f, 0.8f, 0.2f);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.2f, 0.8f, 0.2f);
		animator1.start();
		animator2.start();
	}

	/**
	 * This mirrors shrinkBounce: the scale goes 0.2, 0.8, 1.2 and ends back at 1, the view's
	 * normal size.
	 */
	public static void growBounce(View target) {

		ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "scaleX", 0.2f, 0.8f, 1.2f, 1f);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, "scaleY", 0.2f, 0.8f, 1.2f, 1f);
		animator1.start();
		animator2.start();
	}
}
