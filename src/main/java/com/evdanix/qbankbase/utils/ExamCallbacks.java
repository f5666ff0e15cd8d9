package com.evdanix.qbankbase.utils;

/**
 * Callbacks of the question pages to their answer screen.
 */
public class ExamCallbacks {

    /** Told when the user hands the paper in from the answer card. */
    public interface ExamCallback {
        void onSubmit();
    }
}
