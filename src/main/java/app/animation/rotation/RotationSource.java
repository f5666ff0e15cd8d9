/*
 * Base for expectations that supply target angles; each getter returns an angle, or null so
 * RotationExpectation leaves that axis unchanged.
 */
package app.animation.rotation;

import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;

public abstract class RotationSource extends AnimExpectation {

    public RotationSource() {
    }

    public abstract Float getRotation(final View view);

    public abstract Float getRotationX(final View view);

    public abstract Float getRotationY(final View view);

}
