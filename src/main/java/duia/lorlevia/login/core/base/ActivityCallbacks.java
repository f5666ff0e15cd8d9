package duia.lorlevia.login.core.base;

import android.view.View;

/**
 * 页面通用回调: clicks and text changes, bound through ClickHelper.
 */
public class ActivityCallbacks {

    /**
     * Implemented by DActivity and DFragment, which leave onClick to subclasses.
     */
    public interface ActivityCallbackListener {
        void onClick(View view);
    }

    /**
     * Called with the whole text after each change.
     */
    public interface TextChangeListener {
        void onTextChanged(CharSequence sequence);
    }
}
