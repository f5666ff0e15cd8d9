/*
 * Declares operations to show, hide, reset and look up status views. showBuiltinStatus,
 * showCustomStatus and resetCustomStatus take statuses 7 to 10. hideCustomStatus,
 * resetBuiltinStatus and getCurrentUiStatus use 1 to 6, and showCustomStatus also takes a delay in
 * milliseconds.
 */
package ui.status;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.fengchen.uistatus.annotation.UiStatus;

public interface UiStatusManager {

    /**
     * 显示状态页面
     *
     * @param status {@link UiStatus} 页面状态
     */
    void showBuiltinStatus(@UiStatus @IntRange(from = 7L, to = 10L) int status);

    void showCustomStatus(@UiStatus @IntRange(from = 7L, to = 10L) int status, int delayMs);

    void hideCustomStatus(@UiStatus @IntRange(from = 1L, to = 6L) int status);

    @UiStatus
    @IntRange(
            from = 1L,
            to = 6L
    )
    int getCurrentUiStatus();

    @Nullable
    View findStatusView(@UiStatus int status);

    boolean hasStatusView(@UiStatus int status);

    @Nullable
    View getStatusView(@UiStatus int status);

    void resetCustomStatus(@IntRange(from = 7L,to = 10L) @UiStatus int status);

    void resetBuiltinStatus(@IntRange(from = 1L,to = 6L) @UiStatus int status);
}
