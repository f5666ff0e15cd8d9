package duia.living.sdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring that counts down a gift's cooling in the live room's gift panel.
 */
public class CircleProgressbar extends View {

    public CircleProgressbar(Context context) {
        super(context);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
