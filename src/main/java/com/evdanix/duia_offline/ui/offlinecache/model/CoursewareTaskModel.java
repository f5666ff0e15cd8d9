package com.evdanix.duia_offline.ui.offlinecache.model;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.TextDownManager;

import java.util.List;

public class CoursewareTaskModel {

    /**
     * The helper argument is not used; tasks come from the static taskDao (unfinished tasks of the type).
     */
    public List<TextDownTaskInfo> getTaskInfos(TextDownManager helper,int classId) {
        return TextDownManager.taskDao.queryByTypeNotFinished(classId);
    }
}
