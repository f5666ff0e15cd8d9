package duia.living.sdk.core.view.control.record;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The replay room's control bar over the picture (play, seek, speed, full screen).
 */
public class RecordControlView extends RelativeLayout {

    public RecordControlView(Context context) {
        super(context);
    }

    public RecordControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
