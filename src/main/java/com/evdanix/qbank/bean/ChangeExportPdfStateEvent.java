package com.evdanix.qbank.bean;

/**
 * Tells the wrong-question set that the PDF export ended (state false) or goes on.
 */
public class ChangeExportPdfStateEvent {
    private final boolean state;

    public ChangeExportPdfStateEvent(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
