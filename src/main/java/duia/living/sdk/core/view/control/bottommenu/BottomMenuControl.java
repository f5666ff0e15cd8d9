package duia.living.sdk.core.view.control.bottommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The live room's bottom menu bar (chat input, emoji, gift, more).
 */
public class BottomMenuControl extends LinearLayout {

    public BottomMenuControl(Context context) {
        super(context);
    }

    public BottomMenuControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
