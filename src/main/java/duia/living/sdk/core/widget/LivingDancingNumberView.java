package duia.living.sdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The live room's online count beside the teacher's name: a text view for a number.
 */
public class LivingDancingNumberView extends TextView {

    public LivingDancingNumberView(Context context) {
        super(context);
    }

    public LivingDancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
