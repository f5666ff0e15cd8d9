/*
 * Adds nothing to LinearLayout yet; its two constructors let it be made in code or from layout
 * XML.
 */
package duia.living.sdk.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The live room's chat input line.
 */
public class DuiaChatInputView extends LinearLayout {

    public DuiaChatInputView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor and passes the XML attributes.
     */
    public DuiaChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
