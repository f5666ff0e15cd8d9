/*
 * Rotation source that gives one fixed Z-axis angle for any view and leaves the X and Y axes
 * unset.
 */
package app.animation.rotation;

import android.view.View;

public class FixedRotation extends RotationSource {

    private final float rotation;

    public FixedRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public Float getRotation(View view) {
        return rotation;
    }

    @Override
    public Float getRotationX(View view) {
        // Null makes RotationExpectation keep any X value set by an earlier source.
        return null;
    }

    @Override
    public Float getRotationY(View view) {
        return null;
    }
}
