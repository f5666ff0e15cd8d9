/*
 * Adds nothing to FrameLayout yet; its two constructors let it be made in code or from layout XML.
 */
package duia.living.sdk.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The live room's chat message list.
 */
public class DuiaChatMessageView extends FrameLayout {

    public DuiaChatMessageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor and passes the XML attributes.
     */
    public DuiaChatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
