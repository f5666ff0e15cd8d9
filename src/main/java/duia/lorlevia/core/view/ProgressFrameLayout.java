package duia.lorlevia.core.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading/content/empty/error frame of the core module; the same view as the tool_core one.
 */
public class ProgressFrameLayout extends com.evdanix.tool_core.view.ProgressFrameLayout {
    public ProgressFrameLayout(Context context) {
        super(context);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** No network: the error page with a retry. */
    public void showNoNetwork(OnClickListener onRetryClickListener) {
        showError(getContext().getString(com.evdanix.lorlevia.R.string.net_error_tip), onRetryClickListener);
    }

    /** The empty page with the given text. */
    public void showEmptyText(String text) {
        showEmpty(text);
    }
}
