package com.evdanix.kj.kjb.fragment;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the question's spoken analysis (its analyzeVoiceUrl) off the main thread, with the loading
 * view shown while it is fetched; the fragment's timer then watches for the end of the playing.
 */
final class VoicePlayThread extends Thread {
    private final SeeSolutionFragment fragment;

    VoicePlayThread(SeeSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(AnswerHandler.LOADING);
        MediaPlayer player = new MediaPlayer();
        try {
            if (SeeSolutionFragment.MEDIA != null) {
                SeeSolutionFragment.MEDIA.release();
            }
            SeeSolutionFragment.MEDIA = player;
            player.setDataSource(fragment.question.getAnalyzeVoiceUrl());
            player.prepare();
            player.start();
            SeeSolutionFragment.playState = true;
        } catch (IOException | RuntimeException e) {
            SeeSolutionFragment.playState = false;
        }
        fragment.handler.sendEmptyMessage(AnswerHandler.STARTED);
    }
}
