/*
 * Declares the data source for the voice player. One call loads a bitmap for a share type, and the
 * other loads a command's share info by id and type. Each method returns nothing and hands its
 * result to the RxJava observer the caller supplies.
 */
package com.evdanix.duiba.luntan.voiceplay.model;

import android.graphics.Bitmap;

import com.evdanix.duiba.base_core.http.BaseModle;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;

import model.CommandShareInfo;

import org.jetbrains.annotations.NotNull;

public interface VoicePlayModel {
    void fetchImage(@NotNull String shareType,
                    @NotNull RxAppCompatActivity context,
                    @NotNull Observer<Bitmap> observer);

    void fetchVoiceList(int command_id,
                        int type,
                        @NotNull RxAppCompatActivity context,
                        @NotNull Observer<BaseModle<CommandShareInfo>> listObserver);
}
