package com.evdanix.cyleria.ui.tormevel.other;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

/**
 * Told when a courseware download (CoursewareDownloadUtils) has been added or is done.
 */
public interface DownloadCallback {

    void onSuccess(TextDownTaskInfo taskInfo);
}
