package com.evdanix.textdown.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.utils.TextDownManager;

import org.greenrobot.eventbus.EventBus;

/**
 * A see-through screen the download receiver opens over whatever is shown. "ordertype" 2: the phone moved to a
 * mobile network and the downloads were paused; the user may go on downloading (all tasks resume) or keep
 * them paused until Wi-Fi comes back.
 */
public class TransparentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("ordertype", 0) != 2) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("当前为移动网络，继续下载将消耗手机流量")
                .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextDownManager.getInstance().resumeAllTasks();
                        CoursewareDownloadEvent event = new CoursewareDownloadEvent();
                        event.setType(6);
                        EventBus.getDefault().post(event);
                    }
                })
                .setNegativeButton("暂不下载", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
