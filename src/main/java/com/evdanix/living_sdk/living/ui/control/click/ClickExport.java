package com.evdanix.living_sdk.living.ui.control.click;

import android.view.View;
import android.widget.ImageView;

/**
 * The control bar's click dispatch: a button first registers the command it stands for, then the
 * click (or a change of the button's picture) goes to the command registered last.
 */
public class ClickExport {

    /** A control-bar command (the mic, the picture/slides switch). */
    public interface ClickCommand {
        void clickAction(View view);

        void changeView(ImageView view, int drawableRes);
    }

    private static ClickCommand command;

    public static void getInstance(ClickCommand clickCommand) {
        command = clickCommand;
    }

    public static void clickActionAll(View view) {
        if (command != null) {
            command.clickAction(view);
        }
    }

    public static void changeViewKit(ImageView view, int drawableRes) {
        if (command != null) {
            command.changeView(view, drawableRes);
        }
    }
}
