/*
 * Handles the broadcasts sent when a notification is tapped or dismissed. It first cancels the
 * notification whose id arrives in the integer "type" extra, if there is one. For a tap, it then
 * brings up MainActivity unless the top activity is one of four listed screens. A dismissal needs
 * no further work.
 */
package com.evdanix.lorlevia.me.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.tool_core.helper.TopActivityHolder;
import com.evdanix.tool_core.utils.CommonUtils2;

/**
 * 消息通知点击、删除 监听类
 */

public class MyNotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Extra containing the type of click which caused the intent to be
     * delivered
     */
    public static final String EXTRA_TYPE = "type";

    /**
     * These are the text values the alarm receiver puts under the "type" extra of its click and
     * delete intents.
     */
    public static final String CLICKED_TYPE = "TYPE_CLICKED";
    public static final String CANCEL_TYPE = "TYPE_CANCL";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int type = intent.getIntExtra(EXTRA_TYPE, -1);
        // -1 is the default when the integer extra is missing, and then nothing is cancelled.
        if(type != -1) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(type);
        }
        if (action.equals("notification_clicked")) {
            // 处理点击通知事件
            FragmentActivity mCurrentActivity = TopActivityHolder.getInstance().getTopActivity();
            if(mCurrentActivity!=null){
                StringBuffer name= new StringBuffer();
                name.append(mCurrentActivity.getClass().getSimpleName());
                // Names are matched by substring, so any activity whose simple name contains one
                // of these four words keeps the user where they are.
                if (!CommonUtils2.removeNullString(name.toString()).contains("VideoPlayActivity") &&
                        !CommonUtils2.removeNullString(name.toString()).contains("LivingSDKActivity")&&
                        !CommonUtils2.removeNullString(name.toString()).contains("RecordPlayActivity")&&
                        !CommonUtils2.removeNullString(name.toString()).contains("StudentActivity")){
                    // CLEAR_TOP removes any activities above an existing MainActivity in its task.
                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                }
            }else{
                // When no top activity is tracked, MainActivity starts in a new task, and that
                // task is reset if needed.
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent1);
            }
        } else if (action.equals("notification_cancelled")) {
            // 滑动清除和点击删除事件，不做处理
        }
    }
}
