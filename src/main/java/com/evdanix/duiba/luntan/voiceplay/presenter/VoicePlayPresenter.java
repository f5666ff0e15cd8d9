/*
 * Declares the two requests a voice player screen makes: an image by share type, and a voice list
 * by command id and type. Both take the activity the request runs in.
 */
package com.evdanix.duiba.luntan.voiceplay.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.jetbrains.annotations.NotNull;

public interface VoicePlayPresenter {

    void requestImage(@NotNull String shareType,
                      @NotNull RxAppCompatActivity context);

    void requestVoiceList(int command_id,
                          int type,
                          @NotNull RxAppCompatActivity context);

}
