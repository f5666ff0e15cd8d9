/*
 * An AppCompatSeekBar with no behaviour of its own, which can be built in code or inflated from
 * layout XML.
 */
package duia.living.sdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The replay's progress bar (portrait and landscape controls).
 */
public class RePlaySeekBar extends AppCompatSeekBar {

    public RePlaySeekBar(Context context) {
        super(context);
    }

    /**
     * This attribute constructor is the one layout inflation calls.
     */
    public RePlaySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
