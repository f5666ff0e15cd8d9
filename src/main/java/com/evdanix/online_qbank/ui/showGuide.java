package com.evdanix.online_qbank.ui;

import com.example.duia.olqbank.ui.OlqbankAnswerActivity;

/** The chapter and mock-test screen's guide: the same guide as the homework screen's. */
final class showGuide implements Runnable {
    private final GuideRunnable guide;

    showGuide(OlqbankAnswerActivity activity) {
        guide = new GuideRunnable(activity);
    }

    @Override
    public void run() {
        guide.run();
    }
}
