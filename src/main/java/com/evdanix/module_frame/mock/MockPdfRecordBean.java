package com.evdanix.module_frame.mock;

import java.io.Serializable;

/**
 * The reading record of a mock exam's courseware: the page reached.
 */
public class MockPdfRecordBean implements Serializable {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
