package duia.living.sdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The live room's layer for its passing animations (gifts, likes).
 */
public class LivingOtherAnimView extends FrameLayout {

    public LivingOtherAnimView(Context context) {
        super(context);
    }

    public LivingOtherAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
