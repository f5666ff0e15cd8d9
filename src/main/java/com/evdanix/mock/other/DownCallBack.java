package com.evdanix.mock.other;

/**
 * Told when CoursewareDownloader has started a courseware download and stored its record.
 */
public interface DownCallBack {
    void onSuccess();
}
