package duia.living.sdk.core.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The live chat bar's "more functions" button, which opens the room's function menu.
 */
public class AllAngleExpandableButton extends ImageView {

    public AllAngleExpandableButton(Context context) {
        super(context);
    }

    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
