/*
 * Screen contract that supplies a Context, attach and detach hooks, and separate callbacks for
 * network, server and unknown failures.
 */
package app.common.base;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface BaseView {
    /**
     * 获取上下文信息
     */
    @NotNull
    Context getContext2();

    void onAttach2();

    void onDetach2();

    /**
     * Each of the three error callbacks takes a non-null Throwable, so callers must not pass null.
     */
    void onNetworkError(@NotNull Throwable throwable);

    void onServerError(@NotNull Throwable throwable);

    void onUnknownError(@NotNull Throwable throwable);

}
