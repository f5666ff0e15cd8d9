/*
 * One shared command flips the main window between slides and the teacher's picture through the
 * bound player component. getInstance rebinds that component and resets the flag to
 * picture-in-main whenever a different one is passed, so each room starts from the same state.
 */
package com.evdanix.living_sdk.living.ui.living.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;

/**
 * The switch button's command: each click swaps what the main window shows, the teacher's picture
 * or the slides (the other goes to the small window).
 */
public class PPTCommand implements ClickExport.ClickCommand {

    private static PPTCommand pptCommand;

    private DuiaPlayerInterface.IPlayerComponentInterface expand;
    private boolean docInMain;

    public static PPTCommand getInstance(Context context, DuiaPlayerInterface.IPlayerComponentInterface expand) {
        if (pptCommand == null) {
            pptCommand = new PPTCommand();
        }
        // The comparison is by reference, so passing the same component keeps the toggle state.
        // Passing null clears the binding, and later clicks then return without doing anything.
        if (pptCommand.expand != expand) {
            pptCommand.expand = expand;
            pptCommand.docInMain = false;
        }
        return pptCommand;
    }

    @Override
    public void clickAction(View view) {
        if (expand == null) {
            return;
        }
        if (docInMain) {
            expand.playerMainVideo();
        } else {
            expand.playerMainDoc();
        }
        // The flag flips only after a call was made. The first click calls playerMainDoc and sets
        // true, and the second calls playerMainVideo and sets false.
        docInMain = !docInMain;
    }

    @Override
    public void changeView(ImageView view, int drawableRes) {
        if (view != null) {
            view.setImageResource(drawableRes);
        }
    }
}
