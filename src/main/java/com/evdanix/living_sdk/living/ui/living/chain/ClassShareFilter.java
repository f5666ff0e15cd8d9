/*
 * Start-up step that shows a dialog asking the student to share the lesson. The dialog can't be
 * cancelled, so playback waits for a button: "share" opens ClassLivingShareActivity with the
 * lesson's title, class name and room address and then starts play; "later" only starts play.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.evdanix.living_sdk.living.ClassLivingShareActivity;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * A class lesson not yet shared today: the room first asks the student to share it (the punch
 * card); either way the room then plays.
 */
public class ClassShareFilter implements DuiaLivingInterface.FunctionFilter {

    private final Activity activity;
    private final DuiaLivingContract.DuiaLivingPresenter presenter;

    public ClassShareFilter(Activity activity, DuiaLivingContract.DuiaLivingPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        new AlertDialog.Builder(activity)
                .setMessage("分享本节课给好友，完成今日打卡")
                .setPositiveButton("去分享", (dialog, which) -> {
                    LivingVodBean lesson = LVDataTransfer.getInstance().getLvData();
                    Intent intent = new Intent(activity, ClassLivingShareActivity.class);
                    intent.putExtra("TITLE", lesson.title);
                    intent.putExtra("ClassName", lesson.className);
                    // The room's address comes from the live view's play parameters, not from the
                    // transferred lesson.
                    intent.putExtra("URL_ADDRESS", presenter.getDuiaLivingView().getPlayParams().getUrlAddress());
                    activity.startActivity(intent);
                    // Play starts right after the share screen is launched, so the room does not
                    // wait for the share to finish.
                    play();
                })
                .setNegativeButton("稍后", (dialog, which) -> play())
                .setCancelable(false)
                .show();
        // Runs the next step at once, without waiting for the student's choice; only playback
        // waits on the dialog.
        chain.doFilter(request, response, chain);
    }

    private void play() {
        presenter.getDuiaLivingKitProxy().duiaPlayStart(activity, presenter);
    }
}
