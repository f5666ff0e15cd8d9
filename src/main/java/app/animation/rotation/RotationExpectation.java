/*
 * Finds the rotation sources among its expectations and turns them into ObjectAnimators on the
 * moved view. calculate walks the expectation list in order and keeps, for each axis, the last
 * non-null angle it sees. getAnimators runs calculate and then builds one animator for each axis
 * that has a value. The three fields are never reset to null, so an axis that has been set stays
 * set on later calls.
 */
package app.animation.rotation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.florent37.expectanim.ViewCalculator;
import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.ExpectAnimManager;

import java.util.ArrayList;
import java.util.List;

public class RotationExpectation extends ExpectAnimManager{

    @Nullable
    private Float rotation = null;
    @Nullable
    private Float rotationX;
    @Nullable
    private Float rotationY;

    public RotationExpectation(List<AnimExpectation> list, View view, ViewCalculator calculator) {
        super(list, view, calculator);
    }

    /**
     * Reads each source against the view this.viewToMove. Entries of other types are skipped.
     */
    @Override
    public void calculate(){
        // Later entries override earlier ones: FixedRotation(30) then NoRotation ends with
        // rotation 0. NoRotation then RotationXYSource(10, 20) keeps rotation at 0 and sets X to
        // 10 and Y to 20.
        for (final AnimExpectation iExpectation : this.animExpectations) {
            if (iExpectation instanceof RotationSource) {
                final RotationSource iFloatSource = (RotationSource)iExpectation;
                final Float rotation = iFloatSource.getRotation(this.viewToMove);
                if (rotation != null) {
                    this.rotation = rotation;
                }
                final Float rotationX = iFloatSource.getRotationX(this.viewToMove);
                if (rotationX != null) {
                    this.rotationX = rotationX;
                }
                final Float rotationY = iFloatSource.getRotationY(this.viewToMove);
                if (rotationY != null) {
                    this.rotationY = rotationY;
                }
            }
        }
    }

    @Override
    public List<Animator> getAnimators() {
        final List<Animator> signsList = new ArrayList<Animator>();
        // Recomputed so the animators follow the current list; ofFloat with a single value
        // animates from the view's current property to that target.
        this.calculate();
        if (this.rotation != null) {
            final Animator translationAnimator = (Animator) ObjectAnimator.ofFloat(this.viewToMove, View.ROTATION, new float[] { this.rotation });
            signsList.add(translationAnimator);
        }
        if (this.rotationX != null) {
            final Animator translationAnimator = (Animator)ObjectAnimator.ofFloat(this.viewToMove, View.ROTATION_X, new float[] { this.rotationX });
            signsList.add(translationAnimator);
        }
        if (this.rotationY != null) {
            final Animator translationAnimator = (Animator)ObjectAnimator.ofFloat(this.viewToMove, View.ROTATION_Y, new float[] { this.rotationY });
            signsList.add(translationAnimator);
        }
        return signsList;
    }

    public Float getRotation() {
        return rotation;
    }

    @Nullable
    public Float getRotationX() {
        return rotationX;
    }

    @Nullable
    public Float getRotationY() {
        return rotationY;
    }
}
