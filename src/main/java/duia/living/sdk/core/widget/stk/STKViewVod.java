/*
 * A RelativeLayout subclass with no behavior of its own; its constructors only pass their
 * arguments to RelativeLayout.
 */
package duia.living.sdk.core.widget.stk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The replay room's in-class exercise panel.
 */
public class STKViewVod extends RelativeLayout {

    public STKViewVod(Context context) {
        super(context);
    }

    public STKViewVod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
