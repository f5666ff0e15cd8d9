package com.evdanix.living_sdk.living.ui.record;

/**
 * The replay screen's contract: the players read what they play and where they show it from the
 * screen's record parameters.
 */
public interface DuiaRecordContract {

    interface DuiaRecordView {
        RecordParams getRecordParams();
    }
}
