/*
 * Rotation source that tilts a view around its X and Y axes to fixed angles. It returns null for
 * plain rotation, so a Z value set by an earlier source is kept.
 */
package app.animation.rotation;

import android.view.View;

import androidx.annotation.Nullable;

public class RotationXYSource extends RotationSource {

    private final float rotationX;
    private final float rotationY;

    public RotationXYSource(float rotationX, float rotationY) {
        this.rotationX = rotationX;
        this.rotationY = rotationY;
    }

    @Override
    public Float getRotation(View view) {
        return null;
    }

    @Nullable
    @Override
    public Float getRotationX(View view) {
        return rotationX;
    }

    @Nullable
    @Override
    public Float getRotationY(View view) {
        return rotationY;
    }
}
