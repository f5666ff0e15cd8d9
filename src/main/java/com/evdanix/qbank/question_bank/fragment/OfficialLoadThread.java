package com.evdanix.qbank.question_bank.fragment;

/** Reads the subject's stored past papers off the main thread and hands them to the fragment's UI handler. */
class OfficialLoadThread extends Thread {
    private final OfficialQuesFrament fragment;

    OfficialLoadThread(OfficialQuesFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.obtainMessage(OfficialUiHandler.LOADED,
                fragment.getKeMu_zt_papers_fromDB(fragment.parentId, fragment.kemu)).sendToTarget();
    }
}
