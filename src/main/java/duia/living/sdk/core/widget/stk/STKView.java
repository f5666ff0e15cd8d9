/*
 * A RelativeLayout with no behaviour of its own, which can be built in code or inflated from XML.
 */
package duia.living.sdk.core.widget.stk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The live room's in-class exercise panel.
 */
public class STKView extends RelativeLayout {

    public STKView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this attribute constructor.
     */
    public STKView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
