/*
 * Shows a team announcement with the nim_announce_dialog layout in a dialog built on
 * AnnounceBaseDialogHelper, creating a new instance on each call. getInstance sets back-key
 * cancelling, turns off outside-touch cancelling and centres the dialog. setData must supply the
 * activity, announcement and team id before the view is created, because onActivityCreated reads
 * them to fill the title, content and sender line. Confirm dismisses; more dismisses and opens the
 * team announcement screen when the network is available, otherwise it shows a toast.
 */
package com.netease.nim.uikit.session.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.uikit_lib.toast.ToastUtil;
import com.example.uikit_lib.shape.ShapeDrawableUtil;
import com.example.uikit_lib.entity.AnnouncementNew;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.team.activity.AdvancedTeamAnnounceActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 班群公告,自定义Dialog
 */
public class AnnounceDialogNew extends AnnounceBaseDialogHelper {
    TeamMessageActivity activity;
    AnnouncementNew announcement;
    String teamId;

    /**
     * Each call builds a new instance with its cancel and gravity settings already applied, so
     * state is never shared between two announcement dialogs.
     */
    public static AnnounceDialogNew getInstance() {
        AnnounceDialogNew adn = new AnnounceDialogNew();
        adn.setCanceledBack(true);
        adn.setCanceledOnTouchOutside(false);
        adn.setGravity(Gravity.CENTER);
        return adn;
    }

    /**
     * Returns this so it can be chained after getInstance; the fields are only read later in
     * onActivityCreated, so a null announcement fails there, not here.
     */
    public AnnounceDialogNew setData(TeamMessageActivity activity, AnnouncementNew announcement, String teamId) {
        this.activity = activity;
        this.announcement = announcement;
        this.teamId = teamId;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.nim_announce_dialog, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view comes from createView and exists by the time this callback runs, so the lookups
        // below work against the inflated layout.
        View root = getView();
        TextView tv_title = (TextView) root.findViewById(R.id.tv_title);
        TextView tv_name_time = (TextView) root.findViewById(R.id.tv_name_time);
        TextView tv_content = (TextView) root.findViewById(R.id.tv_content);
        TextView tv_confirm = (TextView) root.findViewById(R.id.tv_confirm);
        TextView tv_more = (TextView) root.findViewById(R.id.tv_more);

        tv_title.setText("班级公告");
        // Lets the user scroll the content text by touch inside its TextView.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_content.setText(announcement.getAnnouncement());
        tv_name_time.setText(announcement.getSendname() + "  " + announcement.getSendertime());

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                // dismiss() has already run, so the dialog closes whatever the network state is.
                if (NetworkUtil.isNetAvailable(activity)) {
                    AdvancedTeamAnnounceActivity.start(activity, teamId);
                } else {
                    ToastUtil.makeText(activity, "网络不可用！", Toast.LENGTH_SHORT).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        LinearLayout dialog_content = (LinearLayout) root.findViewById(R.id.dialog_content);
        // The content area's rounded white background is built in code with ShapeDrawableUtil
        // rather than taken from the layout.
        dialog_content.setBackground(ShapeDrawableUtil.getShapeDrawable(20, 0, "ffffff", "ffffff", 255));
    }

}
