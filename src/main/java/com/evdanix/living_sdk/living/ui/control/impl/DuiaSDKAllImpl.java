/*
 * Handles the control-bar buttons of a live room that has a slide view: back, the slide/status
 * toggle, the Cmack command and full-screen rotation. Each click arrives with the tapped View. The
 * PPT and Cmack actions first pass a command singleton to ClickExport.getInstance, then call
 * ClickExport.clickActionAll with the view, so that order has to hold. Orientation is read from
 * the configuration on every click, and the slide view's visibility is set before a rotation is
 * requested.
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
import com.evdanix.living_sdk.living.ui.living.component.PPTCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.evdanix.living_sdk.living.view.CustomGSPPT;

public class DuiaSDKAllImpl implements DuiaSDKControlView.DuiaSDKAllInterface{

    /**
     * Host screen whose back handling, resources and requested orientation are driven by the
     * buttons.
     */
    private Activity activity;
    /**
     * Slide view that this class shows when entering landscape or when the toggle is pressed in
     * portrait.
     */
    private CustomGSPPT gsppt;
    /**
     * Player component handed to the command singletons so they can act on the player.
     */
    private DuiaPlayerInterface.IPlayerComponentInterface expand;
    private String liveId;

    public DuiaSDKAllImpl(Activity activity, DuiaPlayerInterface.IPlayerComponentInterface expand, CustomGSPPT gsppt, String liveId) {
        this.activity=activity;
        this.gsppt=gsppt;
        this.expand=expand;
        this.liveId=liveId;
    }

    @Override
    public void btnFinish() {
        // Delegates to the activity's own back handling, so whatever that activity does on back
        // applies here.
        activity.onBackPressed();
    }

    @Override
    public void btnChangeStatus(View v) {
        // Only when the slide view is hidden and the screen is portrait is it shown and reset with
        // 0. In landscape, or when it is already visible, its visibility is left as is before the
        // command runs.
        if (gsppt.getVisibility()==View.GONE&& activity.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT){
            gsppt.setVisibility(View.VISIBLE);
            gsppt.reset(0);
        }
        // The PPT command must be handed to ClickExport before clickActionAll on the next line,
        // which acts on it with the tapped view.
        ClickExport.getInstance(PPTCommand.getInstance(activity.getApplicationContext(),expand));
        ClickExport.clickActionAll(v);
    }

    @Override
    public void btnMack(View v) {
        // With no network, a toast shows the net_error_tip string and no command is dispatched.
        if (!LivingUtils.hasNetWorkConection(activity.getApplicationContext())) {
            ToastUtil.showToast(activity.getApplicationContext().getString(R.string.net_error_tip));
            return;
        }
        ClickExport.getInstance(CmackCommand.getInstance(activity,expand));
        ClickExport.clickActionAll(v);
    }

    @Override
    public void btnFullScreen(View v) {
        // Landscape switches to portrait with the full-screen icon, and portrait switches to
        // landscape with the un-full icon. Any other orientation value does nothing. v must be an
        // ImageView, or the cast throws ClassCastException.
        if (activity.getApplicationContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ImageView) v).setImageResource(R.drawable.living_btn_full_seletor);
        } else if (activity.getApplicationContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            // The null check lets rotation to landscape go ahead without a slide view. When one
            // exists, it is shown for the landscape layout.
            if (gsppt!=null){
                gsppt.setVisibility(View.VISIBLE);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ImageView) v).setImageResource(R.drawable.living_btn_unfull_seletor);
        }
    }

}
