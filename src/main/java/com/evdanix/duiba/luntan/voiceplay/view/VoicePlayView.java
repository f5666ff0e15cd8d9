package com.evdanix.duiba.luntan.voiceplay.view;

import android.graphics.Bitmap;

import com.evdanix.duiba.base_core.http.BaseModle;

import app.common.base.BaseView;

import model.CommandShareInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives the voice play results.
 */
public interface VoicePlayView extends BaseView {
    void showVoiceList(@NotNull BaseModle<CommandShareInfo> result);

    /**
     * banner may be null, so implementations must handle a missing image.
     */
    void showImage(@Nullable Bitmap banner);
}
