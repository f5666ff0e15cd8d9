package duia.living.sdk.core.view.control.living;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The live room's control bar over the picture (back, switch, full screen).
 */
public class LivingControlView extends RelativeLayout {

    public LivingControlView(Context context) {
        super(context);
    }

    public LivingControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
