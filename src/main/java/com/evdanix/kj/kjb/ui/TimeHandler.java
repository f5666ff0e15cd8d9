package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.entity.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic list's server answers: a filter's choices fill its grids; a page of topics replaces
 * the list (the first page) or is added to it. A failure's text is shown and the page asked for
 * again next time.
 */
class TimeHandler extends Handler {
    private final ShaiXuanActivity activity;

    TimeHandler(ShaiXuanActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.isFinishing() || activity.listView == null) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        if (msg.what != ApiClient.OK) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            if (activity.pageIndex > 1) {
                activity.pageIndex--;
            }
        } else if (msg.arg1 == ApiClient.FILTER_OPTIONS && msg.obj != null) {
            ApiClient.FilterOptions options = (ApiClient.FilterOptions) msg.obj;
            activity.timeList = options.getTimes();
            activity.subjectList = options.getSubjects();
            activity.teacherList = options.getTeachers();
            activity.bindFilterGrids();
        } else if (msg.arg1 == ApiClient.TOPIC_LIST) {
            List<Topic> page = msg.obj == null ? new ArrayList<Topic>() : (List<Topic>) msg.obj;
            if (activity.pageIndex == 1 || activity.topicList == null) {
                activity.topicList = new ArrayList<Topic>();
                activity.topTopics.clear();
            }
            activity.topicList.addAll(page);
            activity.bindTopicList();
        }
        activity.refreshListState();
    }
}
