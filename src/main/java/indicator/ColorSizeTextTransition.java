/*
 * Blends the text color and size of an indicator item as the indicator reports a transition
 * percent. The setters store a color gradient and a pair of sizes. onTransition applies both to
 * the view on every call. Sizes apply only when both values are positive. Sizes from resources are
 * applied in pixels.
 */
package indicator;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

import gradient.ColorGradient;

public class ColorSizeTextTransition implements Indicator.OnTransitionListener {
    private ColorGradient colorEvaluator;
    /**
     * -1 marks a size as unset; onTransition skips sizing until both sizes are positive.
     */
    private float fromSize = -1f;
    private float toSize = -1f;
    /**
     * Holds fromSize minus toSize, so percent 0 yields toSize and percent 1 yields fromSize.
     */
    private float sizeDelta = -1f;
    /**
     * True only after setSizeResources, which makes onTransition set pixels; setSizes clears it,
     * so plain floats use the TextView default unit, sp.
     */
    private boolean useDimensionSize = false;

    public ColorSizeTextTransition() {

    }

    public ColorSizeTextTransition(float fromSize, float toSize, int fromColor, int toColor) {
        setColors(fromColor, toColor);
        setSizes(fromSize, toSize);
    }

    @Override
    public void onTransition(View view, int position, float percent) {
        TextView textView = asTextView(view, position);
        if (colorEvaluator != null) {
            // Percent is scaled to a 0..100 index for the 100-step gradient; 0.37 becomes 37 after
            // truncation.
            textView.setTextColor(colorEvaluator.getColor((int) (100 * percent)));
        }
        if (toSize > 0 && fromSize > 0) {
            if (useDimensionSize) {
                // Example: fromSize 48 and toSize 36 give sizeDelta 12, so percent 0.5 sets 36 + 6
                // = 42 pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toSize + sizeDelta * percent);
            } else {
                textView.setTextSize(toSize + sizeDelta * percent);
            }
        }
    }

    /**
     * Casts without checking, so an item view that is not a TextView throws ClassCastException;
     * subclasses can override this to return a TextView inside the item.
     */
    public TextView asTextView(View view, int position) {
        return (TextView) view;
    }

    public final ColorSizeTextTransition setColors(int fromColor, int toColor) {
        // Arguments go to ColorGradient as to, then from, with 100 steps, matching the index that
        // onTransition computes.
        colorEvaluator = new ColorGradient(toColor, fromColor, 100);
        return this;
    }

    public final ColorSizeTextTransition setColorResources(Context context, int fromColorResource, int toColorResource) {
        Resources resources = context.getResources();
        setColors(resources.getColor(fromColorResource), resources.getColor(toColorResource));
        return this;
    }

    public final ColorSizeTextTransition setSizes(float fromSize, float toSize) {
        useDimensionSize = false;
        this.fromSize = fromSize;
        this.toSize = toSize;
        this.sizeDelta = fromSize - toSize;
        return this;
    }

    public final ColorSizeTextTransition setSizeResources(Context context, int fromSizeResource, int toSizeResource) {
        Resources resources = context.getResources();
        // getDimensionPixelSize gives whole pixels; the flag is set after setSizes because
        // setSizes clears it.
        setSizes(resources.getDimensionPixelSize(fromSizeResource), resources.getDimensionPixelSize(toSizeResource));
        useDimensionSize = true;
        return this;
    }

    public final ColorSizeTextTransition setColorAndSizeResources(Context context, int fromColorResource, int toColorResource, int fromSizeResource, int toSizeResource) {
        setColorResources(context, fromColorResource, toColorResource);
        setSizeResources(context, fromSizeResource, toSizeResource);
        return this;
    }
}
