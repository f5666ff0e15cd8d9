/*
 * A FrameLayout subclass with no behavior of its own; both constructors only pass their arguments
 * to FrameLayout.
 */
package duia.living.sdk.record.dg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The replay room's chapter outline (dagang) list.
 */
public class RecordDGView extends FrameLayout {

    public RecordDGView(Context context) {
        super(context);
    }

    public RecordDGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
