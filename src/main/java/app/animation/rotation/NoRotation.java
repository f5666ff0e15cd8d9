/*
 * Rotation source that sets all three axes to zero, so the view animates back to an unrotated
 * pose.
 */
package app.animation.rotation;

import android.view.View;

public class NoRotation extends RotationSource {
    @Override
    public Float getRotation(View view) {
        return 0f;
    }

    @Override
    public Float getRotationX(View view) {
        return 0f;
    }

    @Override
    public Float getRotationY(View view) {
        return 0f;
    }
}
