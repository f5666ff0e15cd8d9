package duia.living.sdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The live room's container for its second picture (slides or teacher).
 */
public class LivingSubContainerView extends FrameLayout {

    public LivingSubContainerView(Context context) {
        super(context);
    }

    public LivingSubContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
