/*
 * A FrameLayout with no behaviour of its own, which can be built in code or inflated from layout
 * XML.
 */
package duia.living.sdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The replay room's container for its main picture.
 */
public class RecordMainContainerView extends FrameLayout {

    public RecordMainContainerView(Context context) {
        super(context);
    }

    /**
     * This attribute constructor is the one layout inflation calls.
     */
    public RecordMainContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
