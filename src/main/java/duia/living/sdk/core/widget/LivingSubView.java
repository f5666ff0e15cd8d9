package duia.living.sdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The live room's second picture (the slides or the teacher) beside the main one.
 */
public class LivingSubView extends FrameLayout {

    public LivingSubView(Context context) {
        super(context);
    }

    public LivingSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
