package com.evdanix.living_sdk.living.ui.living.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.living.component.view.DuiaSDKMackBarView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;

/**
 * The mic button's command: a click raises the hand (asks the teacher for the mic) or lowers it,
 * and once on the mic hangs up; the mic bar's button hangs up too. The player kit shows the mic
 * state by changing the button's picture (ClickExport.changeViewKit), which this command reads.
 */
public class CmackCommand implements ClickExport.ClickCommand, DuiaSDKMackBarView.DuiaSDKMackBarInterface {

    public static CmackCommand cmackCommand;

    private final Context context;
    private DuiaPlayerInterface.IPlayerComponentInterface expand;
    private Activity activity;
    private boolean handUp;
    private boolean onMic;

    private CmackCommand(Context context) {
        this.context = context;
    }

    public static CmackCommand getInstance(Context context) {
        if (cmackCommand == null) {
            cmackCommand = new CmackCommand(context.getApplicationContext());
        }
        return cmackCommand;
    }

    public static CmackCommand getInstance(Context context, DuiaPlayerInterface.IPlayerComponentInterface expand) {
        CmackCommand command = getInstance(context);
        if (expand != null) {
            command.expand = expand;
        }
        return command;
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    /** The room is left: off the mic, hand down, no room bound. */
    public void resotreStatus() {
        if (onMic || handUp) {
            hangUp();
        }
        handUp = false;
        onMic = false;
        expand = null;
        activity = null;
    }

    @Override
    public void clickAction(View view) {
        if (!(expand instanceof DuiaPlayerInterface.IPlayerMainComponentInterface)) {
            return;
        }
        DuiaPlayerInterface.IPlayerMainComponentInterface main = (DuiaPlayerInterface.IPlayerMainComponentInterface) expand;
        if (onMic) {
            hangUp();
        } else {
            handUp = !handUp;
            main.playerHandup(handUp, true);
        }
    }

    @Override
    public void btnMackBar(View view) {
        hangUp();
    }

    private void hangUp() {
        if (expand instanceof DuiaPlayerInterface.IPlayerMainComponentInterface) {
            DuiaPlayerInterface.IPlayerMainComponentInterface main = (DuiaPlayerInterface.IPlayerMainComponentInterface) expand;
            if (onMic) {
                main.playerOpenMic(false);
            } else if (handUp) {
                main.playerHandup(false, false);
            }
        }
        handUp = false;
    }

    @Override
    public void changeView(ImageView view, int drawableRes) {
        onMic = drawableRes == R.drawable.living_icon_upmack_ing;
        if (onMic) {
            handUp = false;
        }
        if (view != null) {
            view.setImageResource(drawableRes);
        }
    }
}
