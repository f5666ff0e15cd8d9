package duia.lorlevia.core.base;

import android.view.View;

/**
 * 对话框及页面的通用回调.
 */
public class DialogListeners {

    /**
     * A click, bound through ClickHelper. DActivity and DFragment implement it.
     */
    public interface DialogClickListener {
        void onClick(View view);
    }

    /**
     * Called when a ClickHelper delay or timer ends; a caller overrides the one it listens to.
     */
    public interface DelayCallback {
        default void onDelay(Long delay) {
        }

        default void onTimerEnd(Long delay) {
        }
    }
}
