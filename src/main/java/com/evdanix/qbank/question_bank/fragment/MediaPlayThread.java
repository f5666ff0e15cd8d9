/*
 * Runs on its own thread because prepare() blocks while the source is fetched. The static MEDIA
 * and playState on QBankSolutionFragment hold the current player and whether it started. Icon
 * updates are posted to the fragment's UI handler, both when playback ends and when it fails.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.media.MediaPlayer;

import java.io.IOException;

/** Plays the question's spoken analysis (its analyzeVoiceUrl) off the main thread; its end stops the voice icon. */
final class MediaPlayThread extends Thread {
    private final QBankSolutionFragment fragment;

    MediaPlayThread(QBankSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // One runnable serves both the completion path and the failure path.
        final Runnable stopIcon = new Runnable() {
            @Override
            public void run() {
                fragment.anim.stop();
            }
        };
        MediaPlayer player = new MediaPlayer();
        try {
            // The previous player is released before the new one replaces it in the static field.
            if (QBankSolutionFragment.MEDIA != null) {
                QBankSolutionFragment.MEDIA.release();
            }
            QBankSolutionFragment.MEDIA = player;
            player.setDataSource(fragment.titles.getAnalyzeVoiceUrl());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    fragment.mUIHandler.post(stopIcon);
                }
            });
            player.prepare();
            player.start();
            QBankSolutionFragment.playState = true;
        } catch (IOException | RuntimeException e) {
            QBankSolutionFragment.playState = false;
            fragment.mUIHandler.post(stopIcon);
        }
    }
}
