/*
 * Asks CoursewareTaskModel for the task infos of a class id and passes the list to a
 * DownloadTaskView. The model is created in the constructor, so loadTaskInfos can be called any
 * time after construction.
 */
package com.evdanix.duia_offline.ui.offlinecache.presenter;

import com.evdanix.duia_offline.ui.offlinecache.model.CoursewareTaskModel;
import com.evdanix.duia_offline.ui.offlinecache.view.DownloadTaskView;
import com.evdanix.textdown.utils.TextDownManager;

public class TaskListPresenter {

    private CoursewareTaskModel model;
    private DownloadTaskView view;

    public TaskListPresenter(DownloadTaskView view) {
        this.view = view;
        model = new CoursewareTaskModel();
    }

    public void loadTaskInfos(TextDownManager helper,int classId) {
        view.showTaskInfos(model.getTaskInfos(helper,classId));
    }
}
