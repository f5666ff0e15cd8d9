/*
 * Shows a team announcement in one static AlertDialog that is built on first use and reused across
 * calls until destroyDialog clears it. showAnnounceDialog returns early when the activity is
 * finishing or the dialog is already showing. Otherwise it shows the dialog, then fills its window
 * with the announcement layout, title, scrollable text and sender line. Confirm only cancels the
 * dialog; more cancels it and opens the team announcement screen when the network is available, or
 * shows a toast when it is not.
 */
package com.netease.nim.uikit.session.dialog;

import android.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.example.uikit_lib.toast.ToastUtil;
import com.example.uikit_lib.entity.AnnouncementNew;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.team.activity.AdvancedTeamAnnounceActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 班级公告弹出框
 */
public class AnnounceDialog {
    /**
     * Held statically and tied to the activity passed on the call that built it; it stays until
     * destroyDialog resets it to null.
     */
    private static AlertDialog dialog;
    /**
     * getInstance returns this eager instance, though showAnnounceDialog and destroyDialog are
     * static and need none.
     */
    private static AnnounceDialog announceDialog = new AnnounceDialog();

    private AnnounceDialog() {

    }

    public static AnnounceDialog getInstance() {
        return announceDialog;
    }

    public static void showAnnounceDialog(final TeamMessageActivity activity, final AnnouncementNew announcement, final String teamId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity).create();
        }
        // Returning while the dialog is on screen stops a second call from rebinding its views and
        // listeners.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);

        // 显示
        dialog.show();
        // The content view is set after show(), because AlertDialog sets up its window content
        // when first shown; setting it earlier would let show() replace the custom layout.
        Window window = dialog.getWindow();
        window.setContentView(R.layout.nim_announce_dialog);


        window.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_name_time = (TextView) window.findViewById(R.id.tv_name_time);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
        TextView tv_more = (TextView) window.findViewById(R.id.tv_more);

        tv_title.setText("班级公告");
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_content.setText(announcement.getAnnouncement());
        tv_name_time.setText(announcement.getSendname() + "  " + announcement.getSendertime());

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.cancel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.cancel();
                // The dialog is cancelled before this check, so it closes whether the announcement
                // screen opens or the toast appears.
                if (NetworkUtil.isNetAvailable(activity)) {
                    AdvancedTeamAnnounceActivity.start(activity, teamId);
                } else {
                    ToastUtil.makeText(activity, "网络不可用！", Toast.LENGTH_SHORT).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Only drops the reference and does not dismiss a dialog that is showing; the next
     * showAnnounceDialog call then builds a new one.
     */
    public static void destroyDialog() {
        dialog = null;
    }
}
