/*
 * Declares the callbacks a voice player screen implements to receive a command's share info, a
 * bitmap, and an error for each request. showError acts as the general error sink.
 */
package com.evdanix.duiba.luntan.voiceplay.view;

import android.graphics.Bitmap;

import com.evdanix.duiba.base_core.http.BaseModle;

import app.common.base.BaseView;

import model.CommandShareInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VoicePlayView extends BaseView {
    void showVoiceList(@NotNull BaseModle<CommandShareInfo> result);

    /**
     * banner may be null, so implementations must cope with having no image to draw.
     */
    void showImage(@Nullable Bitmap banner);

    void showImageError(@NotNull Throwable throwable);

    void showVoiceListError(@NotNull Throwable throwable);

    void showError(@NotNull Throwable throwable);

    /** The voice player shows network, server and other errors alike. */
    @Override
    default void onNetworkError(@NotNull Throwable throwable) {
        showError(throwable);
    }

    @Override
    default void onServerError(@NotNull Throwable throwable) {
        showError(throwable);
    }

    @Override
    default void onUnknownError(@NotNull Throwable throwable) {
        showError(throwable);
    }
}
