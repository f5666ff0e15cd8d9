/*
 * Handles the control-bar buttons of a live room without the slide panel: back, the Cmack command
 * and full-screen rotation. The buttons follow the same steps as the all-features variant, except
 * that there is no status toggle and entering landscape hides the slide view instead of showing
 * it. The Cmack command reaches the player through ClickExport only after a network check passes.
 */
package com.evdanix.living_sdk.living.ui.control.impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;
import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.evdanix.living_sdk.living.view.CustomGSPPT;

public class DuiaSDKNoPPTImpl implements DuiaSDKControlView.DuiaSDKPPTControlInterface {

    private Activity activity;
    private CustomGSPPT gsppt;
    private DuiaPlayerInterface.IPlayerComponentInterface expand;
    private String liveId;

    /**
     * gsppt may be null; btnFullScreen checks it before use. Note the argument order here differs
     * from DuiaSDKAllImpl's constructor.
     */
    public DuiaSDKNoPPTImpl(Activity activity, DuiaPlayerInterface.IPlayerComponentInterface expand, String liveId,CustomGSPPT gsppt) {
        this.activity=activity;
        this.expand=expand;
        this.liveId=liveId;
        this.gsppt=gsppt;
    }

    @Override
    public void btnFinish() {
        // Leaves the screen through the activity's normal back handling.
        activity.onBackPressed();
    }

    @Override
    public void btnFullScreen(View v) {
        // Landscape returns to portrait and shows the full-screen icon, while portrait goes to
        // landscape and shows the un-full icon. v must be an ImageView for the casts.
        if (activity.getApplicationContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ImageView) v).setImageResource(R.drawable.living_btn_full_seletor);
        } else if (activity.getApplicationContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            // In this variant the slide view is hidden when entering landscape, so only the video
            // fills the screen.
            if (gsppt!=null){
                gsppt.setVisibility(View.GONE);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ImageView) v).setImageResource(R.drawable.living_btn_unfull_seletor);
        }

    }

    @Override
    public void btnMack(View v) {
        // No network means a toast and an early return. Otherwise the Cmack command is handed to
        // ClickExport and then dispatched with the tapped view.
        if (!LivingUtils.hasNetWorkConection(activity.getApplicationContext())) {
            ToastUtil.showToast(activity.getApplicationContext().getString(R.string.net_error_tip));
            return;
        }
        ClickExport.getInstance(CmackCommand.getInstance(activity,expand));
        ClickExport.clickActionAll(v);
    }
}
