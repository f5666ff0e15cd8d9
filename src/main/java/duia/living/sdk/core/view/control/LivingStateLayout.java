package duia.living.sdk.core.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root of the live and replay control layers (a RelativeLayout the controls are laid out in).
 */
public class LivingStateLayout extends RelativeLayout {

    public LivingStateLayout(Context context) {
        super(context);
    }

    public LivingStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
