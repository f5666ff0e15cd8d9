/*
 * Rotates a view around the vertical axis from fromDegrees to toDegrees about the pivot (centerX,
 * centerY), like a card turning over. When the angle first passes ±90 degrees, the optional
 * FlipListener gets onMidpoint so the caller can swap the visible content. resetFlip re-arms that
 * single call for the next run. The Camera is created in initialize, which Animation runs before
 * any transformation.
 */
package com.evdanix.integral.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    public interface FlipListener
    {
     public void onMidpoint();
    }
    private final float centerX;
    private final float centerY;
    private Camera camera;

    public void setOnContentChangeListener(FlipListener flipListener) {
        this.flipListener = flipListener;
    }

    private FlipListener flipListener;
    private final float fromDegrees;
    private final float toDegrees;
    /**
     * Set on the first frame past ±90 degrees, so onMidpoint fires once per run until resetFlip.
     */
    private boolean flipped = false;


    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: going from 0 to 180, an interpolatedTime of 0.5 gives 90.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

        final Matrix matrix = t.getMatrix();
        camera.save();


        // 转过一半时通知一次内容切换，并把角度折回，使背面不呈镜像
        if(degrees>90.0f || degrees <-90.0f)
        {
            if(!flipped)
            {
                if(flipListener!=null)
                {
                    flipListener.onMidpoint();
                }

                flipped = true;
            }

            if (degrees > 0.0f) {
                // Adds 180. For example, 120 becomes 300, the same turn as -60, and 180 ends at
                // 360, i.e. flat.
                degrees = degrees + 270.0f - 90.0f;
            } else if (degrees < 0.0f) {
                degrees = degrees + 90.0f + -270.0f;
            }
        }

        camera.rotateY(degrees);

        camera.getMatrix(matrix);
        camera.restore();

        // Moves the pivot to (centerX, centerY), so the turn happens about that point instead of
        // the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    public void resetFlip() {
        flipped = false;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
}
