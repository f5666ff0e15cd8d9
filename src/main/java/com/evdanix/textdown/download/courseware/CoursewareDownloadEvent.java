package com.evdanix.textdown.download.courseware;

import java.util.List;

/**
 * Posted on the EventBus when file download tasks change: the task concerned, the tasks still
 * unfinished of its type, what happened to it (action, 0 finished) and the kind of change (type).
 */
public class CoursewareDownloadEvent {
    private int action;
    private int type;
    private int status;
    private TextDownTaskInfo task;
    private List<TextDownTaskInfo> tasks;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /** The action under the name the mock exam list reads it. */
    public int getState() {
        return action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TextDownTaskInfo getTask() {
        return task;
    }

    public TextDownTaskInfo getTaskInfo() {
        return task;
    }

    public void setTask(TextDownTaskInfo task) {
        this.task = task;
    }

    public List<TextDownTaskInfo> getTasks() {
        return tasks;
    }

    public List<TextDownTaskInfo> getTaskInfos() {
        return tasks;
    }

    public void setTasks(List<TextDownTaskInfo> tasks) {
        this.tasks = tasks;
    }
}
