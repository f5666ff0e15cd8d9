/*
 * Saves the picked reminder time and closes the picker dialog.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Dialog;
import android.view.View;
import android.widget.TimePicker;

import java.util.Locale;

/** The time picker's confirm button: keeps the chosen time as the daily reminder's "HH:mm" and shows it. */
class TimePickerConfirmListener implements View.OnClickListener {
    private final MsgSettingActivity activity;
    private final TimePicker timePicker;
    private final Dialog dialog;

    TimePickerConfirmListener(MsgSettingActivity activity, TimePicker timePicker, Dialog dialog) {
        this.activity = activity;
        this.timePicker = timePicker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Locale.US keeps ASCII digits and %02d pads each part, so hour 9 and minute 5 give
        // "09:05".
        String time = String.format(Locale.US, "%02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        activity.editor.putString("WARN_TIME", time);
        // commit writes synchronously, so the time is stored before showSavedTime is called.
        activity.editor.commit();
        activity.showSavedTime();
        dialog.dismiss();
    }
}
